/*
 * Parses an XML stream of service, card and trait elements into a list of DeviceService objects in
 * one pull-parser pass. Local variables hold the current service's card list and the current
 * card's trait map, so each card attaches to the latest service and each trait to the latest card.
 * The stream is closed on success and on failure, and any exception yields an empty list.
 */
package com.drabevan.module.homeconfiguration.xml;

import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class XMLParsingMethods {
    /*
     * 解析获取的卡片数据
     * */
    public static List<DeviceService> parseDeviceServices(InputStream inStream) {
        XmlPullParser xmlPullParser = Xml.newPullParser();

        try {
            xmlPullParser.setInput(inStream, "UTF-8");
            // Right after setInput the event is START_DOCUMENT, so the first loop pass creates the
            // result list.
            int eventType = xmlPullParser.getEventType();
            List<DeviceService> ServicesList = null;
            // cardList and traitMap stay null until a service or card has been seen, so a card
            // before any service or a trait before any card is dropped.
            List<DeviceCard> cardList = null;
            HashMap<String, String> traitMap = null;

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        ServicesList = new ArrayList<>();
                        break;

                    case XmlPullParser.START_TAG:
                        switch (xmlPullParser.getName()) {
                            case "service":
                                // The new card list goes to the service, and later card elements
                                // are appended to this same list until the next service starts a
                                // new one.
                                cardList = new ArrayList<>();
                                String name = xmlPullParser.getAttributeValue(null, "name");
                                String preview = xmlPullParser.getAttributeValue(null, "preview");
                                DeviceService service = new DeviceService(name, preview, cardList);
                                if (ServicesList != null) {
                                    ServicesList.add(service);
                                }
                                break;

                            case "card":
                                // Each card gets its own trait map, which later trait elements
                                // fill until the next card replaces it.
                                traitMap = new HashMap<>();
                                String cardName = xmlPullParser.getAttributeValue(null, "name");
                                String cardCover = xmlPullParser.getAttributeValue(null, "value");
                                String cardPhone = xmlPullParser.getAttributeValue(null, "phone");
                                String cardPad = xmlPullParser.getAttributeValue(null, "pad");
                                String cardSpanV = xmlPullParser.getAttributeValue(null, "spanVSize");
                                String cardSpanH = xmlPullParser.getAttributeValue(null, "spanHSize");
                                // A missing phone or pad attribute falls back to the value
                                // attribute, so a card with only value="a" gets phone "a" and pad
                                // "a".
                                if (cardPhone == null) {
                                    cardPhone = cardCover;
                                }
                                if (cardPad == null) {
                                    cardPad = cardCover;
                                }
                                DeviceCard card = new DeviceCard(cardName, cardPhone, cardPad, cardSpanV, cardSpanH, traitMap);
                                if (cardList != null) {
                                    cardList.add(card);
                                }
                                break;
                            case "trait":
                                String traitName = xmlPullParser.getAttributeValue(null, "name");
                                String traitValue = xmlPullParser.getAttributeValue(null, "value");
                                if (traitMap != null) {
                                    // The map is keyed by the trait's value with its name as the
                                    // entry, so two traits with the same value keep only the last
                                    // name.
                                    traitMap.put(traitValue, traitName);
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    // End tags change no state, because context is only replaced when the next
                    // service or card starts.
                    case XmlPullParser.END_TAG:
                        switch (xmlPullParser.getName()) {
                            case "service":
                                break;

                            case "card":
                                break;
                            case "function":
                                break;

                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
                eventType = xmlPullParser.next();
            }
            // This method closes the caller's stream here or in the catch block.
            inStream.close();
            return ServicesList;
        } catch (Exception e) {
            // A parse or IO failure discards the partly built list, closes the stream and returns
            // an empty list.
            e.printStackTrace();
            try {
                inStream.close();
            } catch (Exception ignored) {
            }
            // 返回一个空列表
            return new ArrayList<>();
        }
    }
}
