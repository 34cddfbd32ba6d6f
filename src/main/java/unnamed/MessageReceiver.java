package unnamed;

/**
 * Hands a message that reaches the app (a channel name) to the handler given when it is made.
 */
public class MessageReceiver {

    public interface MessageHandler {
        void onMessage(String message);
    }

    public final MessageHandler handler;

    public MessageReceiver(MessageHandler handler) {
        this.handler = handler;
    }
}
