package com.zallavo.controller.Service;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the listeners told how many position packets the platform's feedback confirms as
 * uploaded.
 */
public class PosUpFkiCheckService {
    /**
     * Static and shared by every caller; a listener stays until it is removed from the list.
     */
    public static List<FkiPosUploadConfirmListener> fkiPosUploadConfirmListener = new ArrayList<>();

    public interface FkiPosUploadConfirmListener {
        void FkiPosUploadConfirmNum(int num);
    }
}
