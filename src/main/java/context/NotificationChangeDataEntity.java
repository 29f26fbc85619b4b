package context;

/**
 * A notice that a project's data was changed by another member.
 */
public class NotificationChangeDataEntity extends NotificationEntity {
}
