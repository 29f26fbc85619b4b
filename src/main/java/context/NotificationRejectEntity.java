package context;

/**
 * A notice that an invitation was rejected.
 */
public class NotificationRejectEntity extends NotificationEntity {
}
