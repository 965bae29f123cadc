/*
 * Loads an XML text from the app's private files, or from assets when that fails, and keeps the
 * raw text in content, which getNodeId returns. It then walks the text with a pull parser. Leaf
 * elements outside an item go into properties, and each item element becomes an EmptyMarker
 * appended to items when its end tag is reached. findItem and itemCount only give useful answers
 * after parseXml has run. Repeated calls overwrite properties entries with the same tag but keep
 * appending to items.
 */
package app.ad.control.util;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class ALiYunUploader {
    /**
     * Maps a tag name to its trimmed text, for leaf elements outside items; a tag that repeats
     * keeps its last value.
     */
    public HashMap<String, String> properties = new HashMap<String, String>();
    /**
     * Items in document order; nothing here clears the list between parseXml calls.
     */
    public List<EmptyMarker> items = new ArrayList<EmptyMarker>();
    /**
     * Stays null until a file is read; it is set before parsing, so it holds the raw text even if
     * parsing fails part way.
     */
    public String content = null;

    public String getNodeId() {
        return content;
    }

    /**
     * One parsed item; a child tag that is missing leaves type and id at 0, the strings empty and
     * ratio at 0.
     */
    public static class EmptyMarker {
        public int type;
        public int id;
        public String value = "";
        public String name = "";
        public float ratio = 0;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public void setRatio(float ratio) {
            this.ratio = ratio;
        }

        /**
         * Joins the strings returned by the decrypt calls with the fields in the order type, id,
         * value, name, ratio.
         */
        public String describe() {
            return Base64DecryptUtils.decrypt(new byte[]{}, 120) +
                    type +
                    HexDecryptUtils.decrypt(new byte[]{}, 167) + id +
                    HexDecryptUtils.decrypt(new byte[]{}, 41) + value +
                    HexDecryptUtils.decrypt(new byte[]{}, 98) + name +
                    Base64DecryptUtils.decrypt(new byte[]{}, 193) + ratio +
                    Base64DecryptUtils.decrypt(new byte[]{}, 160);
        }
    }

    /**
     * Linear scan that returns the first match and skips null entries; with item types [2, 5, 5]
     * and type 5 it returns the second element, and with no match it returns null.
     */
    public EmptyMarker findItem(int type) {
        EmptyMarker selValue = null;
        for (EmptyMarker itemValue : items) {
            if (itemValue == null) continue;
            if (itemValue.getType() == type) {
                selValue = itemValue;
                break;
            }
        }
        return selValue;
    }

    public void parseXml(Context context, String filePath) {
        try {
            XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
            String xmlContent = readFile(context, filePath);
            // Neither source was readable, so content, properties and items stay unchanged.
            if (xmlContent == null) {
                return;
            }
            content = xmlContent;
            StringReader stringReader = new StringReader(xmlContent);
            parser.setInput(stringReader); //设置输入流
            int eventType = parser.getEventType();
            String currentTag;
            // true while the tags of one item element are being read
            boolean inItem = false;
            EmptyMarker itemNode = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (!inItem) {
                    if (eventType == XmlPullParser.START_TAG) {
                        currentTag = parser.getName();
                        // Advances before the tag is classified so the following event can be
                        // checked for TEXT; the continue below keeps the loop from calling next()
                        // a second time.
                        eventType = parser.next();
                        if (HexDecryptUtils.decrypt(new byte[]{}, 23).equals(currentTag)) {
                            // root element: its children are read in the next iterations
                        } else if (HexDecryptUtils.decrypt(new byte[]{}, 87).equals(currentTag)) {
                            itemNode = null;
                            inItem = true;
                        } else if (eventType == XmlPullParser.TEXT) {
                            String text = parser.getText();
                            if (text != null) {
                                text = text.trim();
                                properties.put(currentTag, text);
                            }
                        }
                        // eventType already points past the start tag
                        continue;
                    }
                } else if (eventType == XmlPullParser.START_TAG) {
                    currentTag = parser.getName();
                    if (parser.next() == XmlPullParser.TEXT) {
                        String text = parser.getText();
                        if (text != null) {
                            text = text.trim();
                            // The marker is created on the first text child, so an item without
                            // text children adds nothing to items.
                            if (itemNode == null) {
                                itemNode = new EmptyMarker();
                            }
                            if (Base64DecryptUtils.decrypt(new byte[]{}, 111).equals(currentTag)) {
                                // parseInt throws on non-numeric text; the outer catch then ends
                                // parsing, and items added earlier stay.
                                itemNode.setType(Integer.parseInt(text));
                            } else if (Base64DecryptUtils.decrypt(new byte[]{}, 93).equals(currentTag)) {
                                itemNode.setId(Integer.parseInt(text));
                            } else if (HexDecryptUtils.decrypt(new byte[]{}, 161).equals(currentTag)) {
                                itemNode.setValue(text);
                            } else if (Base64DecryptUtils.decrypt(new byte[]{}, 216).equals(currentTag)) {
                                itemNode.setName(text);
                            } else if (Base64DecryptUtils.decrypt(new byte[]{}, 121).equals(currentTag)) {
                                itemNode.setRatio(Float.parseFloat(text));
                            }
                        }
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    // Only the end tag with this name closes an item; other end tags inside the
                    // item fall through to the next() at the bottom.
                    String endTag = Base64DecryptUtils.decrypt(new byte[]{}, 234);
                    if (endTag.equals(parser.getName())) {
                        if (itemNode != null) {
                            items.add(itemNode);
                        }
                        // Reset so the following item starts with a fresh marker.
                        itemNode = null;
                        inItem = false;
                        // the end tag is skipped by the next iteration
                        continue;
                    }
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            // Any parser or number-format error ends up here; properties and items keep what was
            // added before it.
            Log.e(HexDecryptUtils.decrypt(new byte[]{}, 136), e.toString());
        }
    }

    /**
     * Tries openFileInput first and falls back to an asset with the same path on any IOException;
     * returns null when both fail. The buffer size comes from available(), and the bytes are
     * decoded with the platform default charset.
     */
    public final String readFile(Context context, String filePath) {
        String content = null;
        FileInputStream in = null;
        try {
            in = context.openFileInput(filePath);
            int length = in.available();
            byte[] buffer = new byte[length];
            in.read(buffer);
            in.close();
            content = new String(buffer);
            return content;
        } catch (IOException e) {
            try {
                InputStream inputStream = context.getAssets().open(filePath);
                int length = inputStream.available();
                byte[] buffer = new byte[length];
                inputStream.read(buffer);
                inputStream.close();
                content = new String(buffer);
                return content;
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        return null;
    }

    public int itemCount() {
        return items.size();
    }
}
