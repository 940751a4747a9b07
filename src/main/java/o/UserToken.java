/*
 * Holds a token and user account, both required non-null by the constructor, and renders them
 * joined by a semicolon.
 */
package o;

public final class UserToken {
    private String token;
    private  String userAccount;

    public UserToken(String token, String userAccount) {
        if (token == null) {
            throw new RuntimeException("Token is NUll!");
        } else if (userAccount != null) {
            this.token = token;
            this.userAccount = userAccount;
        } else {
            throw new RuntimeException("UserAccount is NULL!");
        }
    }

    @Override
    public final String toString() {
        // For example, token abc and account bob give abc;bob.
        return token + ';' + userAccount;
    }
}
