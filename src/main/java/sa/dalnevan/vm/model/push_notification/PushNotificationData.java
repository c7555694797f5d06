/*
 * Mutable holder for a parsed push notification: title, body text, id, type, scene, the raw action
 * code, its parameter string and the matching NotificationAction. It does no validation. The raw
 * action and actionEnum are stored independently of each other.
 */
package sa.dalnevan.vm.model.push_notification;

public class PushNotificationData {
    private String title, content, notificationId, type;
    private String action, ActionParams, scene;
    private NotificationAction actionEnum;

    /**
     * The parameter order differs from the field order: scene comes before actionEnum, and the
     * action parameter string comes last. Positional callers must follow this order.
     */
    public PushNotificationData(String title, String content, String notificationId, String type,
             String action, String scene, NotificationAction actionEnum, String params) {
        this.title = title;
        this.content = content;
        this.notificationId = notificationId;
        this.type = type;
        this.action = action;
        this.ActionParams = params;
        this.scene = scene;
        this.actionEnum = actionEnum;
    }

    public String getAction() {
        return action;
    }

    public NotificationAction getActionEnum() {
        return actionEnum;
    }

    public String getActionParams() {
        return ActionParams;
    }

    public String getContent() {
        return content;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public String getScene() {
        return scene;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * Changing the raw action code leaves actionEnum as it was. Keeping the two consistent needs a
     * separate call to setActionEnum.
     */
    public void setAction(String action) {
        this.action = action;
    }

    public void setActionEnum(NotificationAction actionEnum) {
        this.actionEnum = actionEnum;
    }

    public void setActionParams(String actionParams) {
        ActionParams = actionParams;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
