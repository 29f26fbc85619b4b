package context;

/**
 * A notice that an invitation was accepted.
 */
public class AcceptNotificationItem extends NotificationEntity {
}
