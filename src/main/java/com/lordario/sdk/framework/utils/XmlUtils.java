/*
 * Reads sdk_cfg.xml from the app's assets and parses its string elements into a static map, which
 * getValueForKey then reads. parseConfigXml must run before any lookup; until then, and for any
 * key the file lacks, getValueForKey returns an empty string. The map is shared by the whole
 * process, and each read of non-empty content replaces it.
 */
package com.lordario.sdk.framework.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class XmlUtils {
    public static Map<String, String> configsData;

    public static void parseConfigXml(Context context) {
        String xmlContent = getXmlContent(context);
        parseXml(xmlContent);
    }


    private static void parseXml(String xmlDatas) {
        if (TextUtils.isEmpty(xmlDatas)) {
            return;
        }
        // The map is created before parsing starts, so a parse that fails partway leaves the
        // entries read so far, and errors are only printed.
        configsData = new HashMap<>();
        StringReader reader = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            // Input is set only when the text contains the root node name "configs"; otherwise the
            // parser has no input.
            if (xmlDatas.contains(ConstantUtils.SDK_CFG_ROOT_NODE_NAME)) {
                reader = new StringReader(xmlDatas);
                parser.setInput(reader);
            }
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    if ("string".equalsIgnoreCase(parser.getName())) {
                        // Only the first attribute is checked: in <string name="k">v</string> it
                        // is name, so k maps to v; an element whose first attribute is something
                        // else is skipped.
                        if ("name".equalsIgnoreCase(parser.getAttributeName(0))) {
                            configsData.put(parser.getAttributeValue(0), parser.nextText());
                        }
                    }
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try{
                    reader.close();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    public static String getValueForKey(String key) {
        if (configsData == null || !configsData.containsKey(key)) {
            return "";
        } else {
            return configsData.get(key);
        }
    }

    /**
     * The buffer is sized by available() and filled by one read, then decoded as UTF-8; on any
     * exception the content stays "", and it is logged either way.
     */
    private static String getXmlContent(Context context) {
        String ret = "";
        try {
            InputStream is =  context.getResources().getAssets().open(ConstantUtils.SDK_CFG_FILE_NAME);
            int tot = is.available();
            byte[] bData = new byte[tot];
            is.read(bData);
            ret = new String(bData, StandardCharsets.UTF_8);
            is.close();
        }catch (Exception e){
            e.printStackTrace();
        }

        LogUtils.log("load " + ConstantUtils.SDK_CFG_FILE_NAME + " file content: " + ret);

        return ret;
    }
}
