/*
 * Renders one row value as a quoted SQL literal and writes it into a template over each #{key}
 * placeholder, whether quoted or bare. Change-log export calls it once per key and row, feeding
 * each result back in as the next template.
 */
package com.synefen.runtime.apis.components;

import com.synefen.runtime.apis.dtos.ChangeLogContext;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.stereotype.Component;

/**
 * Fills a template's #{key} with a row's value as SQL text.
 */
@Component
public class MappingSqlValueTranslator {
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Replaces '#{key}' and #{key} (any case) with the value quoted for SQL: quotes doubled, dates as
     * yyyy-MM-dd HH:mm:ss, null as null.
     */
    public String get(ChangeLogContext context, String template, String key, Object value) {
        // quoteReplacement stops '$' and '\' in the value from being read as group references by
        // replaceAll.
        String literal = Matcher.quoteReplacement(toSqlLiteral(value));
        String placeholder = Pattern.quote("#{" + key + "}");
        // The quoted form is tried first so that '#{key}' is replaced as a whole, without extra
        // quotes. For example, where name='#{name}' with O'Brien gives where name='O''Brien'. The
        // key is quoted, so regex characters in it match literally.
        return Pattern.compile("'" + placeholder + "'|" + placeholder, Pattern.CASE_INSENSITIVE)
                .matcher(template).replaceAll(literal);
    }

    private String toSqlLiteral(Object value) {
        if (value == null) {
            return "null";
        }
        String text;
        if (value instanceof Date) {
            // A new SimpleDateFormat is built on each call because instances are not thread-safe
            // and this bean is shared.
            text = new SimpleDateFormat(DATE_TIME_PATTERN).format((Date) value);
        } else if (value instanceof LocalDateTime) {
            text = ((LocalDateTime) value).format(DateTimeFormatter.ofPattern(DATE_TIME_PATTERN));
        } else if (value instanceof LocalDate) {
            // A LocalDate becomes its day at 00:00:00.
            text = ((LocalDate) value).atStartOfDay().format(DateTimeFormatter.ofPattern(DATE_TIME_PATTERN));
        } else {
            // Numbers and booleans are quoted as text too, so 5 becomes '5'.
            text = String.valueOf(value);
        }
        return "'" + text.replace("'", "''") + "'";
    }
}
