package context;

/**
 * An invitation to join a project, which the user accepts or rejects.
 */
public class NotificationDavatnameEntity extends NotificationEntity {
}
