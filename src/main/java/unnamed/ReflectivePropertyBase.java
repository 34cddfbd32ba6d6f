/*
 * Base for property references built on CallableRefBase. Equality compares owner, name, signature
 * and bound receiver, while hashing uses only the first three. toString defers to the computed
 * reflected object when it differs from this one.
 */
package unnamed;

public abstract class ReflectivePropertyBase extends CallableRefBase implements ReflectedProperty {

    public ReflectivePropertyBase() {
    }

    public ReflectivePropertyBase(Object receiver, Class owner, String name, String signature, int flags) {
        // Only bit 0 of flags is passed up, as a boolean; the other bits are dropped.
        super(receiver, owner, name, signature, (flags & 1) == 1);
    }

    @Override
    public ReflectedProperty getReflected() {
        return (ReflectedProperty)super.getReflected();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (other instanceof ReflectivePropertyBase) {
            ReflectivePropertyBase that = (ReflectivePropertyBase) other;
            return getOwner().equals(that.getOwner()) &&
                    getName().equals(that.getName()) &&
                    getSignature().equals(that.getSignature()) &&
                    Checks.areEqual(getBoundReceiver(), that.getBoundReceiver());
        }
        if (other instanceof ReflectedProperty) {
            // For another ReflectedProperty type, the comparison is handed to that object against
            // this reference's computed reflected object.
            return other.equals(compute());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The bound receiver is not hashed, so references that differ only in receiver share a
        // hash code.
        int result = getOwner().hashCode();
        result = result * 31 + getName().hashCode();
        result = result * 31 + getSignature().hashCode();
        return result;
    }

    @Override
    public String toString() {
        ReflectedCallable reflected = compute();
        // When compute returns this object itself, the fixed fallback text is used, which avoids
        // calling toString on itself again.
        if (reflected != this)
            return reflected.toString();
        return "property " + getName() + " (Kotlin reflection is not available)";
    }
}
