// Stand-in for Room's RoomOpenHelper.ValidationResult.
package persistence;

public final class ValidationResult {
    public final String message;
    public final boolean valid;

    /**
     * The message comes first, unlike Room's (valid, message) order.
     */
    public ValidationResult(String message, boolean valid) {
        this.message = message;
        this.valid = valid;
    }
}
