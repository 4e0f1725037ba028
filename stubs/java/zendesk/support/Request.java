// Stand-in for Zendesk Support's Request (a support ticket).
package zendesk.support;

public class Request {
    private final String id;
    private final String subject;
    private final String description;
    /** The agents' answers, after the user's first comment (the description). */
    public final java.util.List<String> answers = new java.util.ArrayList<>();

    Request(String id, String subject, String description) {
        this.id = id;
        this.subject = subject;
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getDescription() {
        return description;
    }

    public Integer getCommentCount() {
        return 1 + answers.size();
    }
}
