/*
 * Part of the back-end stand-in (see BackendServer): its "mail". Codes and links it e-mails are
 * kept here and printed to stdout instead of being sent.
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
        /** what the mail carries: the code, or the link that holds it */
        final String text;
        boolean used;

        Mail(String code, long sentAt, String text) {
            this.code = code;
            this.sentAt = sentAt;
            this.text = text;
        }
    }

    private final Map<String, Mail> newest = new HashMap<>();

    /** Mails a fresh six-digit code for bizType to email; an earlier one for the same purpose goes stale. */
    void sendCode(String email, String bizType) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        newest.put(key(email, bizType), new Mail(code, System.currentTimeMillis(), code));
        System.out.println("[outbox] to=" + email + " bizType=" + bizType + " code=" + code);
    }

    /** Mails link followed by a fresh random code, kept like sendCode's. */
    void sendLink(String email, String bizType, String link) {
        String code = Long.toString(RANDOM.nextLong() & Long.MAX_VALUE, 36);
        newest.put(key(email, bizType), new Mail(code, System.currentTimeMillis(), link + code));
        System.out.println("[outbox] to=" + email + " bizType=" + bizType + " link=" + link + code);
    }

    /** True when code is the newest unused one for email and bizType and not expired. */
    boolean validCode(String email, String bizType, String code) {
        Mail mail = newest.get(key(email, bizType));
        return mail != null && !mail.used && mail.code.equals(code)
                && System.currentTimeMillis() - mail.sentAt <= CODE_LIFETIME_MS;
    }

    /** validCode, and the code is used up when it was valid. */
    boolean useCode(String email, String bizType, String code) {
        if (!validCode(email, bizType, code)) {
            return false;
        }
        newest.get(key(email, bizType)).used = true;
        return true;
    }

    /** The newest mail's code, or link, for email and bizType; null if none was sent. */
    String lastCode(String email, String bizType) {
        Mail mail = newest.get(key(email, bizType));
        return mail == null ? null : mail.text;
    }

    private static String key(String email, String bizType) {
        return email.toLowerCase() + "|" + bizType;
    }
}
