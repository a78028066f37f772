/*
 * A face-comparison reply in the usual header and body form.
 */
package com.telmero.mcop.network.retrofit.model;

import com.telmero.mcop.network.web.response.ResponseRoot;

/** 人脸比对结果: body.isCompare is true when the face matches. */
public class CheckFaceModel extends ResponseRoot<CheckFaceModel.BodyDTO> {

    public static class BodyDTO {
        /**
         * False when the body omits the field.
         */
        private boolean isCompare;

        public boolean isCompare() { return isCompare; }
    }
}
