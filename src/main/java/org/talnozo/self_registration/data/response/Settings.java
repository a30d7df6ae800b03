/*
 * Two serializable feature flags, set together by the constructor and public for direct reads and
 * writes.
 */
package org.talnozo.self_registration.data.response;

import java.io.Serializable;

public class Settings implements Serializable {
    public boolean diia;
    public boolean rrQR;

    public Settings(boolean diia, boolean rrQR) {
        this.diia = diia;
        this.rrQR = rrQR;
    }
}
