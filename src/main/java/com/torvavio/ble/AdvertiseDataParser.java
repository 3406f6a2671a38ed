/*
 * Splits raw advertisement bytes into length-prefixed records when constructed; findRecord then
 * returns the first record with a given type, or null.
 */
package com.torvavio.ble;

import java.util.ArrayList;
import java.util.List;

public class AdvertiseDataParser {

    byte[] data;
    List<AdRecord> records;

    public AdvertiseDataParser(byte[] data) {
        this.data = data;
        this.records = new ArrayList<AdRecord>();


        // 把有效的广播数据按AD类型分类，找到对应的数据
        int index = 0;
        // For bytes 02 01 06 00 the record has type 01 and value {06}, index moves to 3, and then
        // the zero length stops the loop.
        while (index < data.length) {
            byte length = data[index];

            if (length == 0) break;

            // The mask reads the length as unsigned, so 0xFF counts as 255; a record that would
            // overrun the array stops parsing.
            int recordLength = length & 0xFF;
            if (index + 1 + recordLength > data.length) break;

            byte type = data[index + 1];
            byte value[] = new byte[recordLength - 1];
            System.arraycopy(data, index + 2, value, 0, value.length);

            AdRecord adRecord = new AdRecord();
            adRecord.length = length;
            adRecord.type = type;
            adRecord.data = value;

            records.add(adRecord);

            index = index + recordLength + 1;
        }
    }

    public AdRecord findRecord(byte adType) {
        AdRecord record = null;
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).type == adType) {
                record = records.get(i);
                break;
            }
        }

        return record;
    }
}
