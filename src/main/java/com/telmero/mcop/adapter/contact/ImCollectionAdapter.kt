/*
 * Binds a user's favorited chat messages to a list, with a separate row layout for each message
 * kind (text, image, file, location and voice). The base multi-item adapter picks the layout from
 * each item's view type, and convert passes the row to one init method per kind. Each init method
 * reads the JSON in fav_content.content into a message entity, looks up the sender by sender_id in
 * the local staff table to show a name, and formats create_dt as a conversation time. Image and
 * location rows show an embedded Base64 picture when one decodes, and otherwise hand Glide a
 * string to load, always with center crop and rounded corners.
 */
package com.telmero.mcop.adapter.contact

import android.graphics.BitmapFactory
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telmero.libcommon.dao.IMStaffEntityDao
import com.telmero.libcommon.utils.DataBaseManager
import com.telmero.libutils.JsonUtils
import com.telmero.mcop.R
import com.telmero.mcop.entity.CollectionListEntity
import com.telmero.mcop.entity.MessageFileEntity
import com.telmero.mcop.entity.MessageImageEntity
import com.telmero.mcop.entity.MessageLbsEntity
import com.telmero.mcop.entity.MessageTextEntity
import com.telmero.mcop.entity.MessageVoiceEntity
import com.telmero.mcop.utils.DataCleanManager
import com.telmero.mcop.utils.rsa.Base64Util

import io.rong.imkit.utils.FileTypeUtils
import io.rong.imkit.utils.RongDateUtils

/**
 * The list passed in is handed straight to the base adapter and may be null.
 */
class ImCollectionAdapter(data: MutableList<CollectionListEntity.Result.FavContent>?) :
    BaseMultiItemQuickAdapter<CollectionListEntity.Result.FavContent, BaseViewHolder>(data) {
    /**
     * These codes are the view types the base adapter receives from each item; each must match a
     * type registered in init, or the row has no layout from this table.
     */
    companion object {
        val ITEM_TXT_MSG = 1
        var ITEM_IMG_MSG = 2
        var ITEM_FILE_MSG = 3
        var ITEM_LBS_MSG = 4
        var ITEM_VC_MSG = 5
    }

    /**
     * Maps each view type to its row layout before any row is bound; for example, an item
     * reporting 3 inflates item_collection_file and is then filled by initFileCollection.
     */
    init {
        addItemType(ITEM_TXT_MSG, R.layout.item_collection_text)
        addItemType(ITEM_IMG_MSG, R.layout.item_collection_image)
        addItemType(ITEM_FILE_MSG, R.layout.item_collection_file)
        addItemType(ITEM_LBS_MSG, R.layout.item_collection_lbs)
        addItemType(ITEM_VC_MSG, R.layout.item_collection_vc)
    }

    /**
     * Called by the base adapter for every visible row. A type outside 1 to 5, such as 9, is bound
     * as text. A null helper gives a null type, which also reaches the else branch, where
     * initTextCollection does nothing.
     */
    override fun convert(helper: BaseViewHolder?, item: CollectionListEntity.Result.FavContent?) {
        when (helper?.itemViewType) {
            ITEM_TXT_MSG -> {
                initTextCollection(helper, item)
            }
            ITEM_IMG_MSG -> {
                initImageCollection(helper, item)
            }
            ITEM_FILE_MSG -> {
                initFileCollection(helper, item)
            }
            ITEM_LBS_MSG -> {
                initLbsCollection(helper, item)
            }
            ITEM_VC_MSG -> {
                initVoiceCollection(helper, item)
            }
            else -> {
                initTextCollection(helper, item)
            }
        }
    }

    /**
     * Sets the message text, sender name and time, each only when its source value is non-null.
     */
    private fun initTextCollection(
        helper: BaseViewHolder?,
        item: CollectionListEntity.Result.FavContent?
    ) {
        if (helper != null) {
            val textContent =
                JsonUtils.fromJson(item?.fav_content?.content, MessageTextEntity::class.java)
            textContent?.let { helper.setText(R.id.tv_content, it.content) }
            // unique() returns the one staff row whose Id equals sender_id, or null when the local
            // table has none, in which case no name is set.
            val senderData = DataBaseManager.mDaoSession.iMStaffEntityDao.queryBuilder()
                .where(IMStaffEntityDao.Properties.Id.eq(item?.fav_content?.sender_id))
                .unique()
            senderData?.let { helper.setText(R.id.tv_send_name, senderData.name) }

            // create_dt is formatted by RongDateUtils for a conversation list, so the wording
            // depends on how long ago it was.
            item?.create_dt?.let {
                helper.setText(
                    R.id.tv_collect_time,
                    RongDateUtils.getConversationFormatDate(it, mContext)
                )
            }
        }
    }

    /**
     * Binds the sender name and time, then the picture, preferring bytes embedded in the content
     * over the url.
     */
    private fun initImageCollection(
        helper: BaseViewHolder?,
        item: CollectionListEntity.Result.FavContent?
    ) {
        if (helper != null) {
            val senderData = DataBaseManager.mDaoSession.iMStaffEntityDao.queryBuilder()
                .where(IMStaffEntityDao.Properties.Id.eq(item?.fav_content?.sender_id))
                .unique()
            senderData?.let { helper.setText(R.id.tv_send_name, senderData.name) }

            item?.create_dt?.let {
                helper.setText(
                    R.id.tv_collect_time,
                    RongDateUtils.getConversationFormatDate(it, mContext)
                )
            }

            val image = helper.getView<ImageView>(R.id.iv_image)

            // The content field of the parsed image entity is taken as Base64 text and decoded to
            // raw bytes.
            var imageBitmap = Base64Util.decode(
                JsonUtils.fromJson(
                    item?.fav_content?.content,
                    MessageImageEntity::class.java
                ).content
            )

            // Prefer the embedded Base64 image; otherwise load from the remote url
            if (imageBitmap != null && imageBitmap.isNotEmpty()) {
                // Decodes the whole byte array, offset 0 for its full length, into a Bitmap, which
                // Glide then transforms like any other source.
                val bitmaps = BitmapFactory.decodeByteArray(imageBitmap, 0, imageBitmap.size)
                Glide.with(mContext).load(bitmaps)
                    .transforms(
                        CenterCrop(),
                        RoundedCorners(mContext.resources.getDimensionPixelOffset(R.dimen.dp_8))
                    )
                    .into(image)
            } else {
                // Used when decoding returned null or an empty array; the url comes from
                // fav_content, not from the parsed entity.
                Glide.with(mContext).load(item?.fav_content?.url)
                    .transforms(
                        CenterCrop(),
                        RoundedCorners(mContext.resources.getDimensionPixelOffset(R.dimen.dp_8))
                    )
                    .into(image)
            }

        }
    }

    /**
     * Binds the sender, time, file name, formatted size and an icon chosen from the file name.
     */
    private fun initFileCollection(
        helper: BaseViewHolder?,
        item: CollectionListEntity.Result.FavContent?
    ) {
        if (helper != null) {
            val senderData = DataBaseManager.mDaoSession.iMStaffEntityDao.queryBuilder()
                .where(IMStaffEntityDao.Properties.Id.eq(item?.fav_content?.sender_id))
                .unique()
            senderData?.let { helper.setText(R.id.tv_send_name, senderData.name) }

            item?.create_dt?.let {
                helper.setText(
                    R.id.tv_collect_time,
                    RongDateUtils.getConversationFormatDate(it, mContext)
                )
            }

            // The parsed file entity supplies the name used for both the label and the icon.
            val fileContent =
                JsonUtils.fromJson(item?.fav_content?.content, MessageFileEntity::class.java)

            helper.setText(R.id.tv_file_name, fileContent.name)
            // The size label is set only when the entity carries a size;
            // DataCleanManager.getFormatSize turns the number into the displayed text.
            fileContent.size?.let {
                helper.setText(
                    R.id.tv_file_size,
                    DataCleanManager.getFormatSize(it)
                )
            }

            val image = helper.getView<ImageView>(R.id.iv_image)

            // FileTypeUtils maps the file name to a drawable resource id, so Glide loads a local
            // icon here rather than the file itself.
            Glide.with(mContext).load(FileTypeUtils.fileTypeImageId(mContext, fileContent.name))
                .transforms(
                    CenterCrop(),
                    RoundedCorners(mContext.resources.getDimensionPixelOffset(R.dimen.dp_8))
                )
                .into(image)

        }
    }

    /**
     * Binds the sender, time, place name (poi) and a map picture taken from the location entity.
     */
    private fun initLbsCollection(
        helper: BaseViewHolder?,
        item: CollectionListEntity.Result.FavContent?
    ) {
        if (helper != null) {
            val senderData = DataBaseManager.mDaoSession.iMStaffEntityDao.queryBuilder()
                .where(IMStaffEntityDao.Properties.Id.eq(item?.fav_content?.sender_id))
                .unique()
            senderData?.let { helper.setText(R.id.tv_send_name, senderData.name) }

            item?.create_dt?.let {
                helper.setText(
                    R.id.tv_collect_time,
                    RongDateUtils.getConversationFormatDate(it, mContext)
                )
            }

            val fileContent =
                JsonUtils.fromJson(item?.fav_content?.content, MessageLbsEntity::class.java)
            helper.setText(R.id.tv_address, fileContent.poi)

            val image = helper.getView<ImageView>(R.id.iv_image)

            // The location entity's content is decoded as Base64 to get the snapshot bytes.
            val imageBytes = Base64Util.decode(fileContent.content)

            // Map snapshot is embedded as Base64; fall back to loading the raw content
            if (imageBytes != null && imageBytes.isNotEmpty()) {
                // The same decode path as the image row: the full array becomes a Bitmap before
                // Glide applies the transforms.
                val bitmap = BitmapFactory.decodeByteArray(
                    imageBytes,
                    0,
                    imageBytes.size
                )

                Glide.with(mContext)
                    .load(bitmap)
                    .transforms(
                        CenterCrop(),
                        RoundedCorners(mContext.resources.getDimensionPixelOffset(R.dimen.dp_8))
                    )
                    .into(image)
            } else {
                // When nothing decodes, the content string itself is given to Glide as the model
                // to load.
                Glide.with(mContext)
                    .load(fileContent.content)
                    .transforms(
                        CenterCrop(),
                        RoundedCorners(mContext.resources.getDimensionPixelOffset(R.dimen.dp_8))
                    )
                    .into(image)
            }

        }
    }

    /**
     * For voice rows, only the sender name and the favorited time are written to the view.
     */
    private fun initVoiceCollection(
        helper: BaseViewHolder?,
        item: CollectionListEntity.Result.FavContent?
    ) {
        if (helper != null) {
            val voiceContent =
                JsonUtils.fromJson(item?.fav_content?.content, MessageVoiceEntity::class.java)

            // The same sender lookup as the other rows; the name stays unset when no staff row
            // matches sender_id.
            val senderData = DataBaseManager.mDaoSession.iMStaffEntityDao.queryBuilder()
                .where(IMStaffEntityDao.Properties.Id.eq(item?.fav_content?.sender_id))
                .unique()
            senderData?.let { helper.setText(R.id.tv_send_name, senderData.name) }

            item?.create_dt?.let {
                helper.setText(
                    R.id.tv_collect_time,
                    RongDateUtils.getConversationFormatDate(it, mContext)
                )
            }
        }
    }
}
