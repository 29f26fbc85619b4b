package context;

/**
 * An app update notice.
 */
public class NotificationUpdateEntity extends NotificationEntity {
}
