package com.drabevan.arms.lifecycle.utils

/**
 * Simple methods to be called at the start of your own methods to verify
 * correct arguments and state.
 *
 * 沒有使用 %s占位参数的话 errorMessage参数 传对象的话内部会调用其 toString
 */
class Preconditions {
    companion object {
        fun <T> checkNotNull(reference: T?, errorMessage: Any?): T {
            if (reference == null) {
                // The message goes through a string template, so a null errorMessage reads "null".
                throw NullPointerException("$errorMessage")
            }
            return reference
        }

        fun <T> checkNotNull(reference: T?, errorMessageTemplate: String?, vararg errorMessageArgs: Any?): T {
            if (reference == null) {
                val s = format(errorMessageTemplate, *errorMessageArgs)
                throw NullPointerException(s)
            }
            return reference
        }


        /**
         * Ensures the truth of an expression involving the state of the calling
         * instance, but not involving any parameters to the calling method.
         *
         * @param expression a boolean expression
         * @throws IllegalStateException if `expression` is false
         */
        fun checkState(expression: Boolean, errorMessage: Any?) {
            if (!expression) {
                throw IllegalStateException("$errorMessage")
            }
        }

        fun checkState(expression: Boolean) {
            if (!expression) {
                throw IllegalStateException()
            }
        }

        fun checkState(expression: Boolean, errorMessageTemplate: String?, vararg errorMessageArgs: Any?) {
            if (!expression) {
                val s = format(errorMessageTemplate, *errorMessageArgs)
                throw IllegalStateException(s)
            }
        }

        /**
         * Each %s is replaced by the next argument in order. Unused placeholders stay literal, and
         * leftover arguments go in brackets. Example: format("a %s b %s", 1) gives "a 1 b %s";
         * format("x %s", 1, 2, 3) gives "x 1 [2, 3]".
         */
        internal fun format(template: String?, vararg args: Any?): String {
            var template = template
            // String concatenation turns a null template into "null", so formatting never fails on
            // null.
            template = ("" + template) // null -> "null"
            var placeholderStart = 0
            // start substituting the arguments into the '%s' placeholders
            val builder = StringBuilder(template.length + 16 * args.size)
            var i = 0
            while (i < args.size) {
                val index = template.indexOf("%s", placeholderStart)
                if (index == -1) {
                    break
                }
                builder.append(template.substring(placeholderStart, index))
                builder.append(args[i])
                // Skips both characters of "%s" so the next search starts after this placeholder.
                placeholderStart = index + 2
                i++
            }
            builder.append(template.substring(placeholderStart))
            // if we run out of placeholders, append the extra args in square braces
            if (i < args.size) {
                builder.append(" [")
                builder.append(args[i])
                i++
                while (i < args.size) {
                    builder.append(", ")
                    builder.append(args[i])
                    i++
                }
                builder.append(']')
            }
            return builder.toString()
        }
    }
}
