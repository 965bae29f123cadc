// Stand-in for the GDT ad plug-in host's per-request measure service (outside code): keeps the values recorded.
package com.qq.e.comm.plugin.core.service;

import java.util.ArrayList;
import java.util.List;

public class MeasureService {
    public final List<Integer> records = new ArrayList<>();

    public synchronized void record(int value) {
        records.add(value);
    }
}
