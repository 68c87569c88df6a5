/*
 * Guard helpers that throw NullPointerException or IllegalStateException when a check fails,
 * optionally building the message from a template that format fills in.
 */
package com.drabevan.arms.utils

class Preconditions {
    companion object {


        /**
         * A null errorMessage still produces a message, the text "null", because toString is
         * called on the nullable value.
         */
        fun <T> checkNotNull(e: T?, errorMessage: Any?): T {
            if (e == null) {
                throw NullPointerException(errorMessage.toString())
            } else {
                return e
            }
        }

        @Throws(IllegalStateException::class)
        fun checkState(b: Boolean) {
            if (!b) {
                throw IllegalStateException()
            }
        }

        fun <T> checkNotNull(e: T?, errorMessageTemplate: String?, vararg errorMessageArgs: Any?): T {
            if (e == null) {
                throw NullPointerException(format(errorMessageTemplate, *errorMessageArgs))
            } else {
                return e
            }
        }

        @Throws(IllegalStateException::class)
        fun checkState(b: Boolean, errorMessage: Any?) {
            if (!b) {
                throw IllegalStateException(errorMessage.toString())
            }
        }

        @Throws(IllegalStateException::class)
        fun checkState(b: Boolean, errorMessageTemplate: String?, vararg errorMessageArgs: Any?) {
            if (!b) {
                throw IllegalStateException(format(errorMessageTemplate, *errorMessageArgs))
            }
        }


        /**
         * Fills each %s in order with the next argument. Arguments left after the last placeholder
         * are appended in brackets, and unused placeholders stay as written. For example, "x=%s
         * y=%s" with 1 gives "x=1 y=%s", while "x=%s" with 1, 2, 3 gives "x=1 [2, 3]".
         */
        internal fun format(template: String?, vararg args: Any?): String {
            var template = template // we start with the assumption that any null values are intentional
            // A null template becomes the text "null" here, so the builder never works on a null
            // string.
            template = template.toString()
            // Only a capacity guess: it reserves about 16 characters per argument.
            val builder = StringBuilder(template.length + args.size * 16)
            var templateStart = 0
            var i = 0
            while (i < args.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(args[i++])
                templateStart = placeholderStart + 2
            }
            builder.append(template, templateStart, template.length)
            if (i < args.size) {
                builder.append(" [")
                builder.append(args[i++])
                while (i < args.size) {
                    builder.append(", ")
                    builder.append(args[i++])
                }
                builder.append(']')
            }
            return builder.toString()
        }
    }
}
