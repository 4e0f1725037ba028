/*
 * Screen that binds its model to the EPB panel once base creation is done; getModelClass reports
 * which model class it uses.
 */
package com.velveria.carista;

import android.os.Bundle;

import ba.PanelIds;

import pb.EpbPanel;

public class EpbActivity extends ModelActivity<EpbModel> {
    public static final int DEFAULT_ID;

    static {
        DEFAULT_ID = 0;
    }

    @Override
    public Class<EpbModel> getModelClass() {
        return EpbModel.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((EpbPanel)getPanel(PanelIds.EPB)).setModel(model);
    }
}
