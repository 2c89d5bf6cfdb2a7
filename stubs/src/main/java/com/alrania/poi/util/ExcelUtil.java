// Small replacement of the maker's platform: spreadsheet import (.xls/.xlsx) and .xls export with Apache POI.
package com.alrania.poi.util;

import com.alrania.base.annotation.ExcelColumn;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.springframework.web.multipart.MultipartFile;

public class ExcelUtil {

    /** One object per non-blank row of the first sheet, the header row skipped; @ExcelColumn picks each field's cell. */
    public static <T> List<T> readExcel(Class<T> type, MultipartFile file) {
        List<T> result = new ArrayList<>();
        DataFormatter formatter = new DataFormatter();
        try (InputStream in = file.getInputStream(); Workbook workbook = WorkbookFactory.create(in)) {
            Sheet sheet = workbook.getSheetAt(0);
            for (int r = sheet.getFirstRowNum() + 1; r <= sheet.getLastRowNum(); r++) {
                Row row = sheet.getRow(r);
                if (row == null) {
                    continue;
                }
                T item = type.getDeclaredConstructor().newInstance();
                boolean blank = true;
                for (Field field : type.getDeclaredFields()) {
                    ExcelColumn column = field.getAnnotation(ExcelColumn.class);
                    Cell cell = column == null ? null : row.getCell(column.col());
                    String text = cell == null ? "" : formatter.formatCellValue(cell).trim();
                    if (text.isEmpty()) {
                        continue;
                    }
                    blank = false;
                    field.setAccessible(true);
                    field.set(item, field.getType() == Integer.class ? Integer.valueOf(text) : text);
                }
                if (!blank) {
                    result.add(item);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    /** A sheet named title: the header labels, then one row per map, columns in the header's order; width in characters. */
    public static HSSFWorkbook exportExcel(String title, int width, Map<String, String> header, List<Map<String, Object>> rows) {
        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFSheet sheet = workbook.createSheet(title);
        HSSFRow head = sheet.createRow(0);
        int c = 0;
        for (String label : header.values()) {
            sheet.setColumnWidth(c, width * 256);
            head.createCell(c++).setCellValue(label);
        }
        int r = 1;
        for (Map<String, Object> data : rows) {
            HSSFRow row = sheet.createRow(r++);
            c = 0;
            for (String property : header.keySet()) {
                Object value = data.get(property);
                row.createCell(c++).setCellValue(value == null ? "" : String.valueOf(value));
            }
        }
        return workbook;
    }

    public static void downloadExcel(HSSFWorkbook workbook, String fileName, HttpServletResponse response) throws IOException {
        response.setContentType("application/vnd.ms-excel");
        response.setHeader("Content-Disposition", "attachment;filename="
                + URLEncoder.encode(fileName + ".xls", StandardCharsets.UTF_8.name()));
        workbook.write(response.getOutputStream());
        response.getOutputStream().flush();
    }
}
