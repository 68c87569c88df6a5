/*
 * Holds Android notification channel settings built through a fluent Builder: each setter stores
 * one value and returns the same Builder for chaining, and build() passes the Builder to the
 * constructor, which copies the four values into the new PushConfig's public fields.
 */
package com.drabevan.api.push

class PushConfig(builder: Companion.Builder) {

    var channelId: String = ""
    /**
     * The value -1 stays here when notificationIcon(...) is never called on the Builder.
     */
    var notificationIcon = -1
    var description: String = ""
    var channelName: String = ""

    private val builder: Companion.Builder

    init {

        channelId = builder.channelId
        notificationIcon = builder.notificationIcon
        description = builder.description
        channelName = builder.channelName

        // The Builder reference is kept, but later setter calls on it do not change the already
        // copied public fields.
        this.builder = builder
    }

    companion object {
        fun builder(): Builder {
            return Builder()
        }

        class Builder {
            var channelId: String = ""
            var notificationIcon = -1
            var description: String = ""
            var channelName: String = ""

            fun channelId(channelId: String): Builder {
                this.channelId = channelId
                return this
            }

            fun notificationIcon(notificationIcon: Int): Builder {
                this.notificationIcon = notificationIcon
                return this
            }

            fun description(description: String): Builder {
                this.description = description
                return this
            }

            fun channelName(channelName: String): Builder {
                this.channelName = channelName
                return this
            }

            fun build(): PushConfig {
                return PushConfig(this)
            }

        }
    }
}
