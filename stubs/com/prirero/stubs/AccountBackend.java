// Stand-in for the backend's account service: accounts, sign-in, e-mailed PINs, invitation tokens and passwords.
package com.prirero.stubs;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers the account paths the app names (account/..., tokens/invitations/..., activation/email). A sign-in or a
 * right PIN hands out an invitation token; revoking it makes it unknown. Mails the server would send (PINs, reset
 * codes) are kept in an outbox, one a recipient.
 */
public final class AccountBackend {
    private static final ObjectMapper JSON = new ObjectMapper();

    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, String[]> pins = new ConcurrentHashMap<>();
    private final Map<String, String> resetCodes = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Set<String> revoked = ConcurrentHashMap.newKeySet();
    private final Map<String, String> outbox = new ConcurrentHashMap<>();
    private final Random random = new Random();

    public void addAccount(String email, String password) {
        passwords.put(email, password);
    }

    /** Mails a new PIN to email and returns the temporary token that the PIN is checked against. */
    public String sendPin(String email) {
        String pin = String.format("%04d", random.nextInt(10000));
        String pinToken = UUID.randomUUID().toString();
        pins.put(pinToken, new String[]{email, pin});
        outbox.put(email, pin);
        return pinToken;
    }

    /** The last mail sent to email: a PIN or a password reset code. */
    public String lastMail(String email) {
        return outbox.get(email);
    }

    /** The account an invitation token was given for, or null once it is revoked or if it never was. */
    public String tokenOwner(String token) {
        return tokens.get(token);
    }

    public boolean isRevoked(String token) {
        return revoked.contains(token);
    }

    /** The status and JSON body for path, or null when the path is not an account path. */
    @SuppressWarnings("unchecked")
    public Object[] answer(String path, String rawQuery, byte[] body) throws IOException {
        Map<String, Object> in = body.length == 0 ? new HashMap<>() : JSON.readValue(body, Map.class);
        Map<String, String> query = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        switch (path) {
            case "account/exists":
                return ok(Map.of("exists", passwords.containsKey(query.getOrDefault("email", ""))));
            case "account/signin": {
                String email = String.valueOf(in.get("email"));
                if (!String.valueOf(in.get("password")).equals(passwords.get(email))) {
                    return error(401, 1150, "wrong e-mail or password");
                }
                return ok(Map.of("token", newToken(email)));
            }
            case "account/signup": {
                String email = String.valueOf(in.get("email"));
                boolean created = passwords.putIfAbsent(email, String.valueOf(in.get("password"))) == null;
                return ok(Map.of("ok", created));
            }
            case "activation/email": {
                String email = String.valueOf(in.get("email"));
                return ok(Map.of("token", sendPin(email), "email", email, "create_account", !passwords.containsKey(email), "form", Map.of()));
            }
            case "tokens/invitations/validate": {
                String[] pending = pins.get(String.valueOf(in.get("token")));
                if (pending == null) {
                    return error(400, 1159, "expired PIN code");
                }
                if (!pending[1].equals(String.valueOf(in.get("code")))) {
                    return error(400, 1161, "wrong PIN code");
                }
                pins.remove(String.valueOf(in.get("token")));
                return ok(Map.of("token", newToken(pending[0])));
            }
            case "tokens/invitations/revoke": {
                String token = String.valueOf(in.get("token"));
                if (tokens.remove(token) == null) {
                    return error(404, 1170, "unknown token");
                }
                revoked.add(token);
                return ok(Map.of("url", ""));
            }
            case "account/password/reset": {
                String email = String.valueOf(in.get("email"));
                if (!passwords.containsKey(email)) {
                    return ok(Map.of("ok", false));
                }
                String code = UUID.randomUUID().toString();
                resetCodes.put(code, email);
                outbox.put(email, code);
                return ok(Map.of("ok", true));
            }
            case "account/password/change": {
                String email = resetCodes.remove(String.valueOf(in.get("token")));
                if (email != null) {
                    passwords.put(email, String.valueOf(in.get("newPassword")));
                }
                return ok(Map.of("ok", email != null));
            }
            case "account/password/check":
                return ok(Map.of("score", score(String.valueOf(in.get("password")))));
            default:
                return null;
        }
    }

    private String newToken(String email) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, email);
        return token;
    }

    /** 0 to 4: one point for a length of 8 or more, and one for each of lower case, upper case or digits, and symbols. */
    private static int score(String password) {
        int score = password.length() >= 8 ? 1 : 0;
        if (password.chars().anyMatch(Character::isLowerCase)) score++;
        if (password.chars().anyMatch(c -> Character.isUpperCase(c) || Character.isDigit(c))) score++;
        if (password.chars().anyMatch(c -> !Character.isLetterOrDigit(c))) score++;
        return score;
    }

    private static Object[] ok(Map<String, Object> body) throws IOException {
        return new Object[]{200, JSON.writeValueAsString(body)};
    }

    private static Object[] error(int status, int code, String text) throws IOException {
        return new Object[]{status, JSON.writeValueAsString(Map.of("error_code", code, "error", text))};
    }
}
