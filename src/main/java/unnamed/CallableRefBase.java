package unnamed;

/**
 * Reference to a callable by owner, name and signature, optionally bound to a receiver. No
 * reflection is available here, so a reference describes itself.
 */
public abstract class CallableRefBase implements ReflectedCallable {
    private final Object receiver;
    private final Class owner;
    private final String name;
    private final String signature;

    public CallableRefBase() {
        this(null, null, null, null, false);
    }

    /**
     * isTopLevel tells whether the owner is a file rather than a class; nothing reads it here.
     */
    public CallableRefBase(Object receiver, Class owner, String name, String signature, boolean isTopLevel) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
    }

    public ReflectedCallable compute() {
        return this;
    }

    public ReflectedCallable getReflected() {
        return compute();
    }

    public Object getBoundReceiver() {
        return receiver;
    }

    public Class getOwner() {
        return owner;
    }

    public String getName() {
        return name;
    }

    public String getSignature() {
        return signature;
    }
}
