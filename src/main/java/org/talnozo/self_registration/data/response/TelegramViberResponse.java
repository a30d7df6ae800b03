/*
 * Reply holding one numeric chat id, a primitive long defaulting to 0.
 */
package org.talnozo.self_registration.data.response;

public class TelegramViberResponse {
    public long chatId;
}
