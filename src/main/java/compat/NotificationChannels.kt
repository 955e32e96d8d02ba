package compat

/** [ChannelSetup] under the name the analytics providers use for it. */
typealias NotificationChannels = ChannelSetup
