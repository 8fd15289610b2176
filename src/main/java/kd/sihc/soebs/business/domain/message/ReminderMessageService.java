/*
 * Sends messages through the platform message center. Each MessageContentDO is copied into a
 * MessageInfo, with the differently named title, content and receiver id mapped by hand, and the
 * returned message id is handed back. sendMessage stops at the first failure, while
 * batchSendMessage records a status per message under one shared batch id.
 */
package kd.sihc.soebs.business.domain.message;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.servicehelper.workflow.MessageCenterServiceHelper;
import kd.bos.workflow.engine.msg.info.MessageInfo;
import kd.sihc.soebs.common.constants.dto.message.MessageContentDO;
import kd.sihc.soebs.common.constants.dto.message.MsgRecordDTO;

import lombok.SneakyThrows;

import org.apache.commons.beanutils.PropertyUtils;

/** 通过消息中心发送提醒消息 */
public class ReminderMessageService {

    private static final Log LOG = LogFactory.getLog(ReminderMessageService.class);

    public static List<Long> sendMessage(List<MessageContentDO> msgList) {
        // Messages go out in list order; an exception from one propagates, and the ones before it
        // are already sent.
        return msgList.stream().map(ReminderMessageService::send).collect(Collectors.toList());
    }

    /** 每条消息一条发送记录，失败的不影响其余消息 */
    public static List<MsgRecordDTO> batchSendMessage(List<MessageContentDO> msgList) {
        String batchId = UUID.randomUUID().toString();
        List<MsgRecordDTO> records = new ArrayList<>();
        for (MessageContentDO msg : msgList) {
            MsgRecordDTO record = new MsgRecordDTO();
            // The channel is set before sending so a failed record still shows it; msgID stays
            // null on failure.
            record.setSendChannel(msg.getChannelType());
            record.setMsgBatchId(batchId);
            try {
                record.setMsgID(send(msg));
                record.setSendStatus("success");
            } catch (RuntimeException e) {
                LOG.error("batch {}: {}", batchId, e.getMessage());
                record.setSendStatus("fail");
            }
            records.add(record);
        }
        return records;
    }

    @SneakyThrows
    private static Long send(MessageContentDO msg) {
        MessageInfo info = new MessageInfo();
        // Copies every same-named property, such as channelType, receiverEmail and customParams;
        // the three sets below cover the names that differ.
        PropertyUtils.copyProperties(info, msg);
        info.setUserId(msg.getSystemId());
        info.setTitle(msg.getMessageTitle());
        info.setContent(msg.getMessageContent());
        return MessageCenterServiceHelper.sendMessage(info);
    }
}
