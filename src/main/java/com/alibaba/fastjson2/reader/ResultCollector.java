package com.alibaba.fastjson2.reader;

import com.torrirex.datamodule.bean.FileTransferStorage;

import java.util.List;
import java.util.function.Consumer;

/**
 * What the IMS data layer does with each object of a result (not fastjson2's: its callers name it
 * so). Kind 2 collects the objects into the list; kind 3 marks each stored file transfer as taken
 * (state 1) and collects its id.
 */
public final class ResultCollector implements Consumer<Object> {
    public final List list;
    public final int kind;

    public ResultCollector(List list, int kind) {
        this.list = list;
        this.kind = kind;
    }

    @Override
    public void accept(Object item) {
        switch (kind) {
            case 2:
                list.add(item);
                return;
            case 3: {
                FileTransferStorage transfer = (FileTransferStorage) item;
                transfer.setState(1);
                list.add(transfer.get_id());
                return;
            }
            default:
                throw new IllegalStateException("ResultCollector kind " + kind);
        }
    }
}
