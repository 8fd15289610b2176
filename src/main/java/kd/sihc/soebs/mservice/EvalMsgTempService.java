/*
 * Gives remote callers access to message templates and scene variables through two shared entity
 * helpers, and works out which custom send channels a template uses. It also sends messages:
 * incoming maps are turned into MessageContentDO objects by convertToMessageContentDO, passed to
 * ReminderMessageService, and batch send records are turned back into maps. The getStr and getLong
 * helpers read values tolerantly, so wrong or missing values become null rather than errors.
 */
package kd.sihc.soebs.mservice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.entity.LocaleString;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.sihc.soebs.business.domain.message.ReminderMessageService;
import kd.sihc.soebs.common.constants.dto.message.MessageContentDO;
import kd.sihc.soebs.common.constants.dto.message.MsgRecordDTO;
import kd.sihc.soebs.mservice.api.IEvalMsgTempService;

public class EvalMsgTempService implements IEvalMsgTempService {

    private static final Log LOG = LogFactory.getLog(EvalMsgTempService.class);

    /**
     * Static helpers shared by all instances; each one reads a single entity, soebs_msgtemplate
     * and soebs_msgscenefield.
     */
    private static final HRBaseServiceHelper msgTempService = new HRBaseServiceHelper("soebs_msgtemplate");

    private static final HRBaseServiceHelper msgSceneFieldService = new HRBaseServiceHelper("soebs_msgscenefield");

    //获取消息模板
    @Override
    public DynamicObject[] getMsgTemps(QFilter filter) {
        // The dyentity.* columns load the custom channel entry rows that getDyChannelContentMap
        // reads later; results come back newest-modified first.
        final String selectFields = "id,sendchannel,emailtheme,emailrichtext_tag,themesms,smstemplate,"
                + "themesys,systemplate,,usescene.id,dyentity.dysendnum,"
                + "dyentity.dytheme,dyentity.dytemplate,dyentity.dysendtype";
        final QFilter[] filters = {filter};
        return msgTempService.query(selectFields, filters, "modifytime desc");
    }

    //获取消息变量
    @Override
    public DynamicObject[] getMsgSceneFields(QFilter filter) {
        final String selectFields = "id, name, fieldname,usescene.id";
        final QFilter[] filters = {filter};
        // Scene variables are returned sorted by their number field.
        return msgSceneFieldService.query(selectFields, filters, "number");
    }

    /**
     * 从单个消息模板提取自定义渠道映射
     *
     * @param msgTemp 消息模板动态对象
     * @return 自定义渠道编码（"3","4","5"等）到分录行动态对象的映射
     */
    @Override
    public Map<String, DynamicObject> getDyChannelContentMap(DynamicObject msgTemp) {
        Map<String, DynamicObject> result = new HashMap<>();
        if (msgTemp == null) {
            return result;
        }
        // 获取发送渠道字段，格式：3,4,5 (逗号分隔)
        String sendChannel = msgTemp.getString("sendchannel");
        if (sendChannel == null || sendChannel.isEmpty()) {
            return result;
        }
        // 解析渠道编号，排除空值及内置渠道 0、1、2，其余视为自定义渠道
        String[] parts = sendChannel.split(",");
        Set<String> dynChannelNums = new HashSet<>();
        for (String part : parts) {
            String num = part.trim();
            // Channels 0, 1 and 2 are built in and skipped; for example "1, 3,4,,3" gives the set
            // {"3","4"}, with spaces trimmed, blanks ignored and duplicates merged.
            if (num.isEmpty() || "0".equals(num) || "1".equals(num) || "2".equals(num)) {
                continue;
            }
            dynChannelNums.add(num);
        }
        if (dynChannelNums.isEmpty()) {
            return result;
        }
        // 获取分录集合，建立映射
        DynamicObjectCollection dyRows = msgTemp.getDynamicObjectCollection("dyentity");
        if (dyRows == null || dyRows.isEmpty()) {
            return result;
        }
        for (DynamicObject row : dyRows) {
            String channelNum = row.getString("dysendnum");
            // Rows whose dysendnum is not a selected channel are left out; dysendnum is compared
            // untrimmed, and when two rows share a channel number the later row replaces the
            // earlier one.
            if (channelNum != null && dynChannelNums.contains(channelNum)) {
                result.put(channelNum, row);
            }
        }
        return result;
    }

    @Override
    public List<Long> sendMessage(List<Map<String, Object>> messageList) {
        // A null messageList throws NullPointerException here before anything is sent.
        LOG.info("RPC sendMessage, size:{}", messageList.size());
        List<MessageContentDO> msgList = convertToMessageContentDOList(messageList);
        return ReminderMessageService.sendMessage(msgList);
    }

    @Override
    public List<Map<String, Object>> batchSendMessage(List<Map<String, Object>> messageList) {
        LOG.info("RPC batchSendMessage, size:{}", messageList.size());
        List<MessageContentDO> msgList = convertToMessageContentDOList(messageList);
        List<MsgRecordDTO> records = ReminderMessageService.batchSendMessage(msgList);
        // One map per record, in the order the records are returned.
        List<Map<String, Object>> result = new ArrayList<>(records.size());
        for (MsgRecordDTO record : records) {
            result.add(convertMsgRecordToMap(record));
        }
        return result;
    }

    /**
     * Flattens a send record into a map with the keys msgID, sendChannel, sendStatus and
     * msgBatchId so it can travel back over RPC.
     */
    public Map<String, Object> convertMsgRecordToMap(MsgRecordDTO record) {
        Map<String, Object> map = new HashMap<>();
        map.put("msgID", record.getMsgID());
        map.put("sendChannel", record.getSendChannel());
        map.put("sendStatus", record.getSendStatus());
        map.put("msgBatchId", record.getMsgBatchId());

        return map;
    }

    /**
     * List<Map<String, Object>> 转化为List<MessageContentDO>
     */
    private List<MessageContentDO> convertToMessageContentDOList(List<Map<String, Object>> messageList) {
        List<MessageContentDO> result = new ArrayList<>(messageList.size());
        for (Map<String, Object> map : messageList) {
            result.add(convertToMessageContentDO(map));
        }
        return result;
    }

    /**
     * 将 Map<String, Object> 转换为 MessageContentDO
     *
     * @param map 包含 MessageContentDO 字段的 Map
     * @return MessageContentDO 对象
     */
    public MessageContentDO convertToMessageContentDO(Map<String, Object> map) {
        MessageContentDO msg = new MessageContentDO();

        // String 类型
        msg.setChannelType(getStr(map, "channelType"));
        // getStr uses toString, so a non-string value such as the number 7 is stored as "7", and a
        // missing key leaves the field null.
        msg.setChannelNumber(getStr(map, "channelNumber"));
        msg.setReceiverEmail(getStr(map, "receiverEmail"));
        msg.setReceiverPhone(getStr(map, "receiverPhone"));
        msg.setMessageTitle(getStr(map, "messageTitle"));
        msg.setMessageContent(getStr(map, "messageContent"));
        msg.setContentUrl(getStr(map, "contentUrl"));
        msg.setBoType(getStr(map, "boType"));

        // Long 类型
        msg.setSystemId(getLong(map, "systemId"));

        // LocaleString 类型
        String senderNameStr = getStr(map, "senderName");
        // An empty or missing sender name leaves senderName unset rather than wrapping an empty
        // string.
        if (senderNameStr != null && !senderNameStr.isEmpty()) {
            msg.setSenderName(new LocaleString(senderNameStr));
        }

        // List<Long> 类型
        Object busObjIdObj = map.get("busObjId");
        // Only the outer type is checked; the elements are not checked to be Long, so a list
        // holding other types fails later when its elements are read.
        if (busObjIdObj instanceof List) {
            msg.setBusObjId((List<Long>) busObjIdObj);
        }

        // Map<String, String> 类型
        Object customParamsObj = map.get("customParams");
        // The cast is unchecked in the same way: keys and values are not checked to be strings.
        if (customParamsObj instanceof Map) {
            msg.setCustomParams((Map<String, String>) customParamsObj);
        }

        return msg;
    }

    /**
     * 安全获取 String 值
     */
    private String getStr(Map<String, Object> map, String key) {
        Object val = map.get(key);
        return val != null ? val.toString() : null;
    }

    /**
     * 安全获取 Long 值
     */
    private Long getLong(Map<String, Object> map, String key) {
        Object val = map.get(key);
        // Any Number is narrowed with longValue, so Integer 5 gives 5L and Double 3.9 gives 3L,
        // and the text "12" gives 12L.
        if (val instanceof Long) {
            return (Long) val;
        }
        if (val instanceof Number) {
            return ((Number) val).longValue();
        }
        // An empty string, text that does not parse (such as "abc") and any other type all give
        // null.
        if (val instanceof String && !((String) val).isEmpty()) {
            try {
                return Long.parseLong((String) val);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }
}
