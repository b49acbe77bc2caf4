/*
 * Fieldless marker type; only its class carries meaning to receivers.
 */
package com.lorvotro.gxlinmu.modle;

public class OfflineUploadEvent {

    public OfflineUploadEvent() {
    }
}
