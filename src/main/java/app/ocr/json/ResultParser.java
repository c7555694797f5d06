/*
 * Builds a Layout tree from an OCR result's "Text" object, starting at parseText.
 * availableSourceList is read twice: once to fill the layout's text items, and once into a map
 * from source name to container type. That map goes down through each field to its comparisons and
 * validities, which store container types in place of source names. At every level, null arrays
 * and non-object elements are skipped, and missing keys take the defaults of the JSON opt methods.
 */
package app.ocr.json;

import androidx.annotation.Nullable;

import app.docreader.model.Bounds;
import app.docreader.model.Field;
import app.docreader.model.ImageRegion;
import app.docreader.model.IntTriple;
import app.docreader.model.Layout;
import app.docreader.model.Section;
import app.docreader.model.Span;
import app.docreader.model.TextItem;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns the "Text" object of an OCR result into Layout, Section and Field trees; absent arrays
 * are skipped rather than treated as errors.
 */
class ResultParser {
  /**
   * Parse layout
   */
  static Layout parseText(JSONObject layoutJson) {
    if (layoutJson == null || !layoutJson.has("Text")) {
      return null;
    }

    final JSONObject json = layoutJson.optJSONObject("Text");

    if (json == null) {
      return null;
    }

    final Layout layout = new Layout();
    // status, width and height each fall back to 2 when their key is absent or not numeric; width
    // comes from comparisonStatus and height from validityStatus.
    layout.status = json.optInt("status", 2);
    layout.width = json.optInt("comparisonStatus", 2);
    layout.height = json.optInt("validityStatus", 2);

    addSources(layout, json.optJSONArray("availableSourceList"));

    // The map has to exist before fields are parsed, because comparisons and validities translate
    // source names through it.
    final Map<String, Integer> sourceTypeMap = sourceContainerTypes(json.optJSONArray("availableSourceList"));

    addFields(layout, json.optJSONArray("fieldList"), sourceTypeMap);

    return layout;
  }

  /**
   * Create a map containing source to container type relation
   */
  static Map<String, Integer> sourceContainerTypes(JSONArray availableSourceList) {
    final Map<String, Integer> result = new HashMap<>();

    if (availableSourceList == null) {
      return result;
    }

    // Later entries overwrite earlier ones with the same source, so sources "A"→1 then "A"→3 leave
    // A mapped to 3.
    for (int i = 0; i < availableSourceList.length(); i++) {
      JSONObject source = availableSourceList.optJSONObject(i);
      if (source == null) {
        continue;
      }
      result.put(source.optString("source"), source.optInt("containerType"));
    }

    return result;
  }

  @Nullable
  static IntTriple parseComparison(JSONObject comparisonJson, Map<String, Integer> sourceTypeMap) {
    if (sourceTypeMap == null || comparisonJson == null) {
      return null;
    }

    final IntTriple triple = new IntTriple();

    // sourceRight's container type goes into second and sourceLeft's into first. A source missing
    // from the map leaves that slot as IntTriple set it.
    final String first = comparisonJson.optString("sourceRight");
    final String second = comparisonJson.optString("sourceLeft");

    triple.third = comparisonJson.optInt("status");

    final Integer firstInt = sourceTypeMap.get(first);
    final Integer secondInt = sourceTypeMap.get(second);

    if (firstInt != null) {
      triple.second = firstInt;
    }

    if (secondInt != null) {
      triple.first = secondInt;
    }

    return triple;
  }

  static void addComparisons(Section section, JSONArray comparisonList, Map<String, Integer> sourceTypeMap) {
    if (comparisonList == null) {
      return;
    }

    for (int i = 0; i < comparisonList.length(); i++) {
      final JSONObject validityJson = comparisonList.optJSONObject(i);
      if (validityJson == null) {
        continue;
      }

      // parseComparison returns null only when the map is null, so no comparison is added without
      // a map.
      final IntTriple triple = parseComparison(validityJson, sourceTypeMap);
      if (triple != null) {
        section.items.add(triple);
      }
    }
  }

  @Nullable
  static ImageRegion parseSymbol(JSONObject symbolJson) {
    if (symbolJson == null) {
      return null;
    }

    final ImageRegion region = new ImageRegion();

    // The symbol code becomes type, and its probability becomes value.
    region.type = symbolJson.optInt("code");
    region.value = symbolJson.optInt("probability");
    region.rect = RectParser.parseRect(symbolJson.optJSONObject("rect"));

    return region;
  }

  /**
   * Parsing a single field item
   */
  @Nullable
  static Section parseField(JSONObject fieldJson, Map<String, Integer> sourceTypeMap) {
    if (fieldJson == null) {
      return null;
    }

    final Section section = new Section();

    section.type = fieldJson.optInt("fieldType");
    // lcid and status fall back to 0, while comparisonStatus and validityStatus fall back to 2,
    // matching the layout's defaults.
    section.index = fieldJson.optInt("lcid", 0);
    section.status = fieldJson.optInt("status", 0);
    section.flags = fieldJson.optInt("comparisonStatus", 2);
    section.orientation = fieldJson.optInt("validityStatus", 2);
    section.label = fieldJson.optString("value");

    // Comparisons fill items, validities fill spans, and values fill fields.
    addComparisons(section, fieldJson.optJSONArray("comparisonList"), sourceTypeMap);

    addValidities(section, fieldJson.optJSONArray("validityList"), sourceTypeMap);

    addValues(section, fieldJson.optJSONArray("valueList"));

    return section;
  }

  static void addFields(Layout layout, JSONArray fieldArray, Map<String, Integer> sourceTypeMap) {
    if (fieldArray == null) {
      return;
    }

    for (int i = 0; i < fieldArray.length(); i++) {
      // There is no separate null check: a non-object element gives null, parseField returns null
      // for it, and it is dropped.
      JSONObject fieldJson = fieldArray.optJSONObject(i);
      Section field = parseField(fieldJson, sourceTypeMap);

      if (field != null) {
        layout.sections.add(field);
      }
    }
  }

  /**
   * Parsing a single source item
   */
  static TextItem parseSource(JSONObject sourceJson) {
    if (sourceJson == null) {
      return null;
    }

    final TextItem result = new TextItem();

    // containerType becomes id, source becomes value, and validityStatus becomes type.
    result.id = sourceJson.optInt("containerType");
    result.value = sourceJson.optString("source");
    result.type = sourceJson.optInt("validityStatus");

    return result;
  }

  /**
   * Adding source array to provided list
   *
   * @param layout     Layout containing source list
   * @param sourceArray Array of sources to add
   */
  static void addSources(Layout layout, JSONArray sourceArray) {
    if (sourceArray == null) {
      return;
    }

    for (int i = 0; i < sourceArray.length(); i++) {
      JSONObject source = sourceArray.optJSONObject(i);
      if (source == null) {
        continue;
      }

      TextItem sourceItem = parseSource(source);
      if (sourceItem != null) {
        layout.texts.add(sourceItem);
      }
    }
  }

  static void addValidities(Section field, JSONArray validityList, Map<String, Integer> sourceTypeMap) {
    if (validityList == null) {
      return;
    }

    for (int i = 0; i < validityList.length(); i++) {
      final JSONObject validityJson = validityList.optJSONObject(i);
      if (validityJson == null) {
        continue;
      }

      final Span span = parseValidity(validityJson, sourceTypeMap);
      if (span != null) {
        field.spans.add(span);
      }
    }
  }

  @Nullable
  static Span parseValidity(JSONObject validityJson, Map<String, Integer> sourceTypeMap) {
    if (sourceTypeMap == null || validityJson == null) {
      return null;
    }

    final Span span = new Span();

    final String sourceData = validityJson.optString("source");
    // The status goes into end, and the source's mapped container type goes into start when the
    // map has it.
    span.end = validityJson.optInt("status");

    final Integer sourceInt = sourceTypeMap.get(sourceData);
    if (sourceInt != null) {
      span.start = sourceInt;
    }

    return span;
  }

  /**
   * Builds one value; every Field keeps a back reference to its owning section.
   */
  @Nullable
  static Field parseValue(JSONObject valueJson, Section section) {
    if (valueJson == null) {
      return null;
    }

    final Field field = new Field();
    // Each Field points back to the Section that addValues passes in, the same one whose fields
    // list receives it.
    field.section = section;

    field.alternateText = valueJson.optString("originalValue");

    field.index = valueJson.optInt("containerType");
    field.legacyType = valueJson.optInt("originalValidity");
    String fieldText = valueJson.optString("value");

    // Each '^' in the value becomes a newline, so "A^B" is stored as two lines.
    fieldText = fieldText.replace("^", "\n");
    field.text = fieldText;
    field.type = valueJson.optInt("pageIndex");
    field.status = valueJson.optInt("probability");

    // When rfidOrigin or fieldRect is absent, extent or bounds stays null.
    field.extent = parseRfid(valueJson.optJSONObject("rfidOrigin"));
    field.bounds = RectParser.parseRect(valueJson.optJSONObject("fieldRect"));

    final JSONArray symbols = valueJson.optJSONArray("originalSymbols");

    // Without originalSymbols the field is returned with no regions added.
    if (symbols == null) {
      return field;
    }

    for (int i = 0; i < symbols.length(); i++) {
      final JSONObject symbolJson = symbols.optJSONObject(i);

      if (symbolJson == null)
        continue;

      final ImageRegion region = parseSymbol(symbolJson);

      if (region != null) {
        field.regions.add(region);
      }
    }

    return field;
  }

  static void addValues(Section field, JSONArray valueList) {
    if (valueList == null) {
      return;
    }

    for (int i = 0; i < valueList.length(); i++) {
      final JSONObject valueJson = valueList.optJSONObject(i);

      if (valueJson == null) {
        continue;
      }

      final Field value = parseValue(valueJson, field);

      if (value != null) {
        field.fields.add(value);
      }
    }
  }

  @Nullable
  static Bounds parseRfid(JSONObject extentJson) {
    if (extentJson == null) {
      return null;
    }

    final Bounds rect = new Bounds();

    // dg, dgTag, entryView and tagEntry fill x, y, width and height in that order, each 0 when
    // missing.
    rect.x = extentJson.optInt("dg");
    rect.y = extentJson.optInt("dgTag");
    rect.width = extentJson.optInt("entryView");
    rect.height = extentJson.optInt("tagEntry");

    return rect;
  }
}
