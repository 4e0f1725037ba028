/*
 * Toyota ABS inspection screen: after base creation it looks up the TOYOTA_ABS panel and hands it
 * the inherited model.
 */
package com.velveria.carista;

import android.os.Bundle;

import lb.ToyotaAbsInspectionModel;

import pb.ToyotaAbsPanel;

import ba.PanelIds;

public class ToyotaAbsInspectionActivity extends ModelActivity<ToyotaAbsInspectionModel> {
    public static final int DEFAULT_ID;

    static {
        DEFAULT_ID = 0;
    }

    @Override
    public Class<ToyotaAbsInspectionModel> getModelClass() {
        return ToyotaAbsInspectionModel.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast assumes the panel registered under this id is a ToyotaAbsPanel; any other type
        // throws ClassCastException.
        ToyotaAbsPanel toyotaAbsPanel = (ToyotaAbsPanel)getPanel(PanelIds.TOYOTA_ABS);
        toyotaAbsPanel.setModel(model);
    }
}
