/*
 * Binds one tool Setting to the native object of the tools check that listed it. That check is the
 * parent and so supplies the connection. getUiComponents reads the screen from the native side
 * whenever it is asked. Only the general rich state is published.
 */
package com.velveria.carista.library.operation;

import com.velveria.carista.library.model.Setting;
import com.velveria.carista.library.model.ui.UiComponent;

/**
 * Runs a tool that the available tools check reported (the tool is its Setting), over that check's
 * connection; the tool's screen is the list of UI components it describes.
 */
public class GenericToolOperation extends Operation<Operation.RichState> {

    private final long nativeId;

    public GenericToolOperation(CheckAvailableToolsOperation toolsOperation, Setting tool) {
        this.parent = toolsOperation;
        nativeId = initNative(toolsOperation, tool);
        postNativeInit();
    }

    /** The elements of the tool's screen as the tool's state has them. */
    public native UiComponent[] getUiComponents();

    private native long initNative(Operation toolsOperation, Setting tool);
}
