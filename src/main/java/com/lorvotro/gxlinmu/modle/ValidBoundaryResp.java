package com.lorvotro.gxlinmu.modle;

/**
 * Boundary check result: code 200 when the point lies in the selected area, otherwise message
 * says why not. No data beyond the common envelope.
 */
public class ValidBoundaryResp extends MBaseResponse {
}
