/*
 * Part of the back-end stand-in (see BackendServer): the user centre's feature requests,
 * POST /api/feedback/requestFeature {content} from a signed-in account, kept in memory.
 */
package backend;

import java.util.ArrayList;
import java.util.List;

class Feedback {

    static class Request {
        String account;
        String content;
    }

    private final BackendServer server;
    private final List<Request> requests = new ArrayList<>();

    Feedback(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.route("POST", "feedback/requestFeature", this::requestFeature);
    }

    /** {content}: the request as the user typed it; an empty one is refused. */
    private Object requestFeature(BackendServer.Call call) throws BackendServer.Fail {
        Accounts.Account account = server.accounts.signedIn(call);
        String content = call.str("content").trim();
        if (content.isEmpty()) {
            throw new BackendServer.Fail(400, "Please describe the feature");
        }
        Request request = new Request();
        request.account = account.email;
        request.content = content;
        requests.add(request);
        return "";
    }
}
