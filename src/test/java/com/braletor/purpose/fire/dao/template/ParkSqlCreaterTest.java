/*
 * Runs ParkSqlCreater.main with standard output captured, then checks the printed lines and each
 * mapper XML file they name. Each mapper's namespace must equal the DAO interface named by its
 * file name. Its result columns must equal the live columns of the table named in its delete
 * statement, read from INFORMATION_SCHEMA through JdbcTemplate.
 */
package com.braletor.purpose.fire.dao.template;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import static org.assertj.core.api.Assertions.assertThat;

@SpringBootTest
class ParkSqlCreaterTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void writesAWellFormedMapperPerDbtoOverItsTablesColumns() throws Exception {
        // System.out is swapped for a buffer and restored in finally, so a failure inside main
        // cannot leave later output trapped in the buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            ParkSqlCreater.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        List<String> lines = Arrays.asList(printed.toString(StandardCharsets.UTF_8).split("\\R"));
        // Expects thirteen file paths followed by one closing instruction line.
        assertThat(lines).hasSize(14).last().isEqualTo("使用对比工具把xml文件拷贝到dao对应的目录即可");

        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Stops the parser from fetching any external DTD a mapper declares, so parsing needs no
        // network.
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        DocumentBuilder builder = factory.newDocumentBuilder();
        for (String path : lines.subList(0, 13)) {
            File file = new File(path);
            String daoName = file.getName().replace(".xml", "");
            Document mapper = builder.parse(file);
            assertThat(mapper.getDocumentElement().getAttribute("namespace")).isEqualTo("com.braletor.purpose.fire.dao." + daoName);

            String delete = mapper.getElementsByTagName("delete").item(0).getTextContent().trim();
            // The third whitespace-separated token of the first delete is taken as the table, e.g.
            // "DELETE FROM t WHERE id = ?" gives "t".
            String table = delete.split("\\s+")[2];
            // Only the stored name is lowered, not the token, so the delete must spell the table
            // in lower case to match.
            List<String> columns = jdbcTemplate.queryForList(
                    "SELECT LOWER(COLUMN_NAME) FROM INFORMATION_SCHEMA.COLUMNS WHERE LOWER(TABLE_NAME) = ?", String.class, table);
            NodeList results = mapper.getElementsByTagName("result");
            String[] mapped = new String[results.getLength()];
            for (int i = 0; i < mapped.length; i++) {
                mapped[i] = ((Element) results.item(i)).getAttribute("column");
            }
            // isNotEmpty catches a table name that matched nothing. The mapped column attributes
            // must be lower case and cover every column exactly once, with none extra.
            assertThat(columns).as(daoName).isNotEmpty().containsExactlyInAnyOrder(mapped);
        }
    }
}
