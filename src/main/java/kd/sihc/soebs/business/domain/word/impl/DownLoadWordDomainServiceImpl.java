/*
 * Fills Word templates request by request. It merges the parameter maps, loads the template row's
 * attachment url and replaces ${key} placeholders in the document body. It then uploads the result
 * under the request's attachName and returns one map of bill data plus url per request, in request
 * order.
 */
package kd.sihc.soebs.business.domain.word.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.fileservice.FileServiceFactory;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.sihc.soebs.business.domain.word.bo.DownLoadWordBO;

import lombok.SneakyThrows;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;

/** 按word模板生成文件并上传 */
public class DownLoadWordDomainServiceImpl {

    private static final HRBaseServiceHelper wordTemplateService = new HRBaseServiceHelper("soebs_wordtemplate");

    /** 以参数替换模板中的 ${name}，返回单据信息与文件 url */
    @SneakyThrows
    public List<Map<String, Object>> downLoadFile(List<DownLoadWordBO> downLoadWordBOList) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (DownLoadWordBO downLoadWordBO : downLoadWordBOList) {
            Map<String, Object> params = new HashMap<>();
            // Maps are merged in list order, so a key in a later map overrides the same key in an
            // earlier one.
            downLoadWordBO.getWordDownParamList().forEach(params::putAll);
            String attachment = wordTemplateService.loadSingle(downLoadWordBO.getAttachTplId()).getString("attachment");
            XWPFDocument document = new XWPFDocument(FileServiceFactory.getAttachmentFileService().getInputStream(attachment));
            // getParagraphs covers body paragraphs only, not table cells, headers or footers; each
            // run is replaced on its own, so a placeholder split across runs is not found.
            for (XWPFParagraph paragraph : document.getParagraphs()) {
                for (XWPFRun run : paragraph.getRuns()) {
                    String text = run.getText(0);
                    // Runs without text, such as breaks or pictures, have no text at index 0.
                    if (text == null) {
                        continue;
                    }
                    for (Map.Entry<String, Object> param : params.entrySet()) {
                        // A null value prints as "null"; with name mapped to "A", the run text
                        // "${name}, hello" becomes "A, hello".
                        text = text.replace("${" + param.getKey() + "}", String.valueOf(param.getValue()));
                    }
                    run.setText(text, 0);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            document.write(out);
            Map<String, Object> file = new HashMap<>();
            file.put("billId", downLoadWordBO.getBillId());
            file.put("billNumber", downLoadWordBO.getBillNumber());
            // A request without a scenario gets null here instead of throwing.
            file.put("bizScenario", downLoadWordBO.getBizScenario() == null ? null : downLoadWordBO.getBizScenario().getKey());
            file.put("url", FileServiceFactory.getAttachmentFileService()
                    .upload(downLoadWordBO.getAttachName() + ".docx", new ByteArrayInputStream(out.toByteArray())));
            result.add(file);
        }
        return result;
    }
}
