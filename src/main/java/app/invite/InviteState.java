package app.invite;

/**
 * Steps of inviting a member: typing the number, checking it, then sending an SMS or the details.
 */
public enum InviteState {
    INSERT_NUMBER, SEND_CHECK_NUMBER, SEND_SMS, SEND_DETAIL
}
