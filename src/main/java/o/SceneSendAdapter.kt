package o

/**
 * Forwards each message to the sender's channel.
 */
class SceneSendAdapter(private val receiver: Scene.Sender) : suspend (Scene.Message) -> Unit {
    override suspend fun invoke(p1: Scene.Message) {
        receiver.channel.send(p1)
    }
}
