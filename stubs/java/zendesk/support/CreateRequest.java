// Stand-in for Zendesk Support's CreateRequest.
package zendesk.support;

public class CreateRequest {
    private String subject;
    private String description;

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubject() {
        return subject;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
