/*
 * Holds an error category, a description and format arguments exactly as they were passed to the
 * constructor, while the code is fixed at -1 and the domain at null.
 */
package unnamed;

public class ErrorInfoImpl implements ErrorInfo {
    private Enum _errorCategory;
    public String _description;
    public Object[] _errorArguments;

    public ErrorInfoImpl(Enum<?> errorCategory, String description, Object... errorArguments) {
        this._errorCategory = errorCategory;
        this._description = description;
        this._errorArguments = errorArguments;
    }

    public int getCode() {
        // No numeric code is carried, so every instance reports -1.
        return -1;
    }

    public String getDescription() {
        return this._description;
    }

    public Object[] getErrorArguments() {
        return this._errorArguments;
    }

    public Enum<?> getErrorCategory() {
        return this._errorCategory;
    }

    public String getDomain() {
        return null;
    }
}
