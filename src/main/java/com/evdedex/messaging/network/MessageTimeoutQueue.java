package com.evdedex.messaging.network;

import logging.Logger;

import android.os.Message;

import com.evdedex.infra.utils.i_2;
import com.evdedex.infra.utils.m_2;
import com.evdedex.messaging.network.http.e_2;

/**
 * This class is used to manage conversation messages before they are sent.
 * User can add message and remove them when they are sent.
 * If too much time passed and the messages didn't removed yet (and
 * the timeout occurred), we assume that the message didn't delivered.
 * We can update its status to error state.
 */
public class MessageTimeoutQueue implements m_2 {

    final private static String TAG = "MessageTimeoutQueue";

    final private e_2 messageSender;

    // Delayed messages keyed by request id
    private i_2 timeoutQueue;

    public enum MessageType {KEEP_ALIVE, PUBLISH }

    /**
     * Holds everything the timeout handler needs once the delay expires, since msg.obj is the only
     * payload that travels with the message.
     */
    private static class PendingMessage {
        String brandId;
        String dialogId;
        MessageType type;
        String conversationId;

        public PendingMessage(String brandId, String dialogId, MessageType type, String conversationId) {
            this.brandId = brandId;
            this.dialogId = dialogId;
            this.type = type;
            this.conversationId = conversationId;
        }
    }

    public MessageTimeoutQueue(e_2 messageSender){
        this.messageSender = messageSender;
        timeoutQueue = new i_2(TAG, 10);
        timeoutQueue.p(this);
    }

    @Override
    public void a(Message msg) {
        // The request id is read back from msg.what and the details from msg.obj, as set in
        // scheduleMessage; the cast relies on every queued message carrying a PendingMessage.
        int requestId = msg.what;
        PendingMessage pendingMessage = (PendingMessage) msg.obj;
        Logger.INSTANCE.debug(TAG, "Timeout expired on messages. Set state to Error. requestId: " + requestId + " brandId: " + pendingMessage.brandId + " conversationId: " + pendingMessage.dialogId);
        // Only publish timeouts pass the conversation and dialog ids on; keep-alive timeouts reach
        // just the brand-level call below.
        if(pendingMessage.type == MessageType.PUBLISH) {
            messageSender.a(pendingMessage.brandId, pendingMessage.conversationId, pendingMessage.dialogId);
        }
        messageSender.b(pendingMessage.brandId);
    }

    /**
     * Adds a message that waits for reply from server.
     *
     * @param type         Message type
     * @param requestId    Request id
     * @param brandId      Account id
     * @param dialogId     Dialog id
     * @param conversationId Conversation Id
     */
    public void addMessage(MessageType type, int requestId, String brandId, String dialogId, String conversationId){
        // No extra delay, so only the base timeout for the type applies.
        scheduleMessage(type, requestId,  brandId, dialogId, conversationId, 0);
    }

    // Publish messages time out after 40 seconds, keep-alive messages after 15 seconds, plus the given extra delay
    public void scheduleMessage(MessageType type, int requestId, String brandId, String dialogId, String conversationId, int flushRate){
        Logger.INSTANCE.debug(TAG, "Adding message. requestId: " + requestId + " brandId: " + brandId + " dialogId: " + dialogId);

        Message msg = Message.obtain();
        msg.what = requestId;
        msg.obj = new PendingMessage(brandId, dialogId, type, conversationId);

        if(type == MessageType.PUBLISH) {
            // With flushRate 5000 a publish waits 45000 ms and a keep-alive 20000 ms.
            timeoutQueue.o(msg, flushRate + 40000);
        } else if(type == MessageType.KEEP_ALIVE) {
            // Keep-alives call removeMessage for the same request id before queuing; publish
            // messages skip this step.
            removeMessage(requestId);
            timeoutQueue.o(msg, flushRate + 15000);
        }
    }


    /**
     * Removes the pending message with the given request id.
     *
     * @param requestId Request id
     */
    public void removeMessage(int requestId){
        Logger.INSTANCE.debug(TAG, "Remove message from queue. requestId: " + requestId);
        timeoutQueue.l(requestId);
    }

    /**
     * Remove all messages from queue.
     */
    public void removeAllMessages(){
        Logger.INSTANCE.debug(TAG, "Remove all messages from queue.");
        timeoutQueue.e();
    }
}
