package o

/** The audio and video flags of one subscriber in a video call, as its stream and video listeners report them. */
class SubscriberState(var audioEnabled: Boolean, var videoEnabled: Boolean)
