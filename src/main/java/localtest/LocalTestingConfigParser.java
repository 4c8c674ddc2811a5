/*
 * Walks an XML pull parser to build a local testing configuration, with the builder starting from
 * a fresh mutable module map. forEachTag moves the shared parser through one element's children
 * and passes each matching child to a callback that reads from the same parser. Checked parser and
 * I/O failures leave as unchecked throws through rethrow.
 */
package localtest;

import java.util.HashMap;

import internal.Logger;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class LocalTestingConfigParser {
    public static final Logger logger = new Logger("LocalTestingConfigParser");
    public final XmlPullParser parser;
    public final LocalTestingConfigBuilder builder;

    public LocalTestingConfigParser(XmlPullParser xmlPullParser) {
        this.parser = xmlPullParser;
        LocalTestingConfig defaults = LocalTestingConfig.empty;
        LocalTestingConfigBuilder configBuilder = new LocalTestingConfigBuilder();
        configBuilder.setErrorCodesByModule(new HashMap());
        this.builder = configBuilder;
    }

    // Calls the callback for each child start tag until the enclosing end tag; every such tag must be named tagName.
    public final void forEachTag(String tagName, TagCallback tagCallback) {
        try {
            while (true) {
                int next = this.parser.next();
                // Any end tag stops the loop, so a callback must move the parser past the end of
                // its own matched tag, or that end tag ends the walk early.
                if (next == XmlPullParser.END_DOCUMENT || next == XmlPullParser.END_TAG) {
                    return;
                }
                // Text and other events between tags are skipped.
                if (this.parser.getEventType() == XmlPullParser.START_TAG) {
                    if (this.parser.getName().equals(tagName)) {
                        tagCallback.onTagMatched();
                    } else {
                        String format = String.format("Expected '%s' tag but found '%s'.", new Object[]{tagName, this.parser.getName()});
                        throw new XmlPullParserException(format, this.parser, null);
                    }
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows checked parser and I/O exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is demanded, and
        // the method never returns normally.
        throw (T) thrown;
    }
}
