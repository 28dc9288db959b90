/*
 * Part of the back-end stand-in (see BackendServer): its "mail". Codes it e-mails are kept here
 * and printed to stdout instead of being sent.
 */
package backend;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

class Outbox {

    /** A code is good for ten minutes, once, and only while it is the newest for its address and purpose. */
    static final long CODE_LIFETIME_MS = 10 * 60 * 1000L;

    private static final SecureRandom RANDOM = new SecureRandom();

    private static class Mail {
        final String code;
        final long sentAt;
        boolean used;

        Mail(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    private final Map<String, Mail> newest = new HashMap<>();

    /** Mails a fresh six-digit code for bizType to email; an earlier one for the same purpose goes stale. */
    void sendCode(String email, String bizType) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        newest.put(key(email, bizType), new Mail(code, System.currentTimeMillis()));
        System.out.println("[outbox] to=" + email + " bizType=" + bizType + " code=" + code);
    }

    /** True, and the code is used up, when it is the newest unused one for email and bizType and not expired. */
    boolean useCode(String email, String bizType, String code) {
        Mail mail = newest.get(key(email, bizType));
        if (mail == null || mail.used || !mail.code.equals(code)
                || System.currentTimeMillis() - mail.sentAt > CODE_LIFETIME_MS) {
            return false;
        }
        mail.used = true;
        return true;
    }

    String lastCode(String email, String bizType) {
        Mail mail = newest.get(key(email, bizType));
        return mail == null ? null : mail.code;
    }

    private static String key(String email, String bizType) {
        return email.toLowerCase() + "|" + bizType;
    }
}
