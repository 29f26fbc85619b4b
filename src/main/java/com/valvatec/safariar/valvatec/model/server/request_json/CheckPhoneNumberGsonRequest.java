package com.valvatec.safariar.valvatec.model.server.request_json;

import f7.a_2;

/**
 * No constructor or setter is declared, so an instance built with new has both fields null.
 */
public class CheckPhoneNumberGsonRequest {
    @a_2 private String phone_number;
    @a_2 private Long country_code_id;
}
