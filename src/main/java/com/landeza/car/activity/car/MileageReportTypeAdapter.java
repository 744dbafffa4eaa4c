/*
 * Streams a mileage report JSON object into MileageReprotData by hand. read takes currentMileage
 * and the reports array, readReportList builds one MileageReportInfoData per element through
 * readReportInfo, and each entry's parts array becomes KeyValue objects that keep only name. Every
 * helper opens and closes its own object or array, so each must leave the reader just past what it
 * started. Every field name read must also have its value consumed before the next nextName call.
 */
package com.landeza.car.activity.car;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.landeza.car.entitys.KeyValue;
import com.landeza.car.entitys.MileageReportInfoData;
import com.landeza.car.entitys.MileageReprotData;
import com.landeza.car.util.CommonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MileageReportTypeAdapter extends TypeAdapter<MileageReprotData> {

	@Override
	public void write(JsonWriter jsonRead, MileageReprotData value) {

	}

	@Override
	public MileageReprotData read(JsonReader in) throws IOException {
		// Fields absent from the JSON keep the defaults of a new MileageReprotData.
		MileageReprotData data = new MileageReprotData();
		in.beginObject();
		while (in.hasNext()) {
			String name = in.nextName();
			if ("currentMileage".equals(name)) {
				data.currentMileage = in.nextInt();
			} else if ("reports".equals(name)) {
				data.reports = readReportList(in);
			} else {
				// Other top-level names are read as strings and printed to standard error.
				String value = in.nextString();
				System.err.println("not handle name=" + name + "|value="
						+ value);
			}
		}
		in.endObject();
		return data;
	}

	private List<MileageReportInfoData> readReportList(JsonReader in) throws IOException {
		List<MileageReportInfoData> reports = new ArrayList<MileageReportInfoData>();
		// An empty array yields an empty list, not null.
		in.beginArray();
		while (in.hasNext()) {
			reports.add(readReportInfo(in));
		}
		in.endArray();
		return reports;
	}

	private MileageReportInfoData readReportInfo(JsonReader in) throws IOException {
		MileageReportInfoData data = new MileageReportInfoData();
		in.beginObject();
		while (in.hasNext()) {
			String name = in.nextName();
			// Numeric fields use nextInt, which fails on a value that cannot be read as an int.
			if ("type".equals(name)) {
				data.type = in.nextInt();
			} else if ("maxMileage".equals(name)) {
				data.maxMileage = in.nextInt();
			} else if ("minMileage".equals(name)) {
				data.minMileage = in.nextInt();
			} else if ("days".equals(name)) {
				data.days = in.nextInt();
			} else if ("isForce".equals(name)) {
				data.isForce = in.nextInt();
			} else if ("parts".equals(name)) {
				data.parts = readParts(in);
			} else if ("questionCtx".equals(name)) {
				data.questionCtx = in.nextString();
			} else if ("questionPartMaser".equals(name)) {
				data.questionPartMaser = in.nextString();
			} else if ("questionId".equals(name)) {
				data.questionId = in.nextString();
			} else if ("maintenanceTime".equals(name)) {
				data.maintenanceTime = in.nextString();
			} else if ("url".equals(name)) {
				data.url = in.nextString();
			} else if ("questionId".equals(name)) {
				data.questionId = in.nextString();
			} else if ("from".equals(name)) {
				data.from = in.nextInt();
			} else {
				// Unknown entry fields are skipped whatever their kind; an exception from that is
				// reported rather than thrown.
				try {
					in.skipValue();
				} catch (Exception e) {
					CommonUtils.uploadException("解析历程报告数据崩溃", e);
				}
			}
		}
		in.endObject();
		return data;
	}

	private List<KeyValue> readParts(JsonReader in) throws IOException {
		List<KeyValue> parts = new ArrayList<KeyValue>();
		in.beginArray();
		while (in.hasNext()) {
			parts.add(readKeyValue(in));
		}
		in.endArray();
		return parts;
	}

	private KeyValue readKeyValue(JsonReader in) throws IOException {
		KeyValue data = new KeyValue();
		in.beginObject();
		while (in.hasNext()) {
			String name = in.nextName();
			if ("name".equals(name)) {
				data.name = in.nextString();
			} else {
				// Every field but name is skipped, so only the part name survives.
				in.skipValue();
			}
		}
		in.endObject();
		return data;
	}

}
