/*
 * Binds search results of collected chat messages into four row layouts: text, image, file and
 * location. The init block registers one layout per type code, and convert dispatches on the
 * holder's view type to a binder for that kind, using the text binder for any other code. Each
 * binder parses the item's fav_content.content JSON into its message entity, looks up the sender
 * by sender_id in the local staff table to show a name, and formats create_dt as the collection
 * time. Image and location rows decode a Base64 thumbnail into a bitmap, file rows show a type
 * icon, and all three load through Glide with center crop and rounded corners.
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
import com.telmero.mcop.activity.rong.entity.CollectionSearchEntity
import com.telmero.mcop.entity.MessageFileEntity
import com.telmero.mcop.entity.MessageImageEntity
import com.telmero.mcop.entity.MessageLbsEntity
import com.telmero.mcop.entity.MessageTextEntity
import com.telmero.mcop.utils.DataCleanManager
import com.telmero.mcop.utils.rsa.Base64Util

import io.rong.imkit.utils.FileTypeUtils
import io.rong.imkit.utils.RongDateUtils

/**
 * Items must report one of the companion type codes as their item type, because the base adapter
 * uses that value to pick the row layout and the view type that convert later switches on.
 */
class ImCollectionSearchAdapter(data: MutableList<CollectionSearchEntity.Result>?) :
    BaseMultiItemQuickAdapter<CollectionSearchEntity.Result,
            BaseViewHolder>(data) {

    /**
     * Each layout must contain the view ids its binder sets: for example, type 2 needs
     * tv_send_name, tv_collect_time and iv_image.
     */
    init {
        addItemType(ITEM_TXT_MSG, R.layout.item_collection_text)
        addItemType(ITEM_IMG_MSG, R.layout.item_collection_image)
        addItemType(ITEM_FILE_MSG, R.layout.item_collection_file)
        addItemType(ITEM_LBS_MSG, R.layout.item_collection_lbs)
    }

    /**
     * A null viewHolder yields a null view type, which matches no code and falls to the else
     * branch, where the text binder's viewHolder?.apply then does nothing.
     */
    override fun convert(viewHolder: BaseViewHolder?, item: CollectionSearchEntity.Result?) {
        when (viewHolder?.itemViewType) {
            ITEM_TXT_MSG -> {
                initTextCollection(viewHolder,item)
            }
            ITEM_IMG_MSG -> {
                initImageCollection(viewHolder,item)
            }
            ITEM_FILE_MSG -> {
                initFileCollection(viewHolder,item)
            }
            ITEM_LBS_MSG -> {
                initLbsCollection(viewHolder,item)
            }
            else -> {
                initTextCollection(viewHolder,item)
            }
        }
    }
    /**
     * Shows the message text, the sender name and the collection time for a text row.
     */
    private fun initTextCollection(viewHolder: BaseViewHolder?, item: CollectionSearchEntity.Result?) {
        viewHolder?.apply {
            //收藏内容
            val messageTextEntity = JsonUtils.fromJson(
                item?.fav_content?.content,
                MessageTextEntity::class.java
            )
            setText(R.id.tv_content,messageTextEntity.content)
            //发送人
            val imStaffEntity = DataBaseManager.mDaoSession.imStaffEntityDao
                .queryBuilder()
                .where(IMStaffEntityDao.Properties.Id.eq(item?.fav_content?.sender_id))
                .unique()
            // The name comes from the single staff row whose Id equals sender_id; when no row
            // matches, imStaffEntity is null and null is passed to setText.
            setText(R.id.tv_send_name,imStaffEntity?.name)
            //收藏时间
            item?.create_dt?.let {
                // When create_dt is null the time view is not set, so it keeps whatever text it
                // already holds.
                setText(R.id.tv_collect_time,RongDateUtils.getConversationFormatDate(it,mContext))
            }
        }
    }

    private fun initImageCollection(viewHolder: BaseViewHolder?, item: CollectionSearchEntity.Result?) {
        viewHolder?.apply {
            //发送人
            val imStaffEntity = DataBaseManager.mDaoSession.imStaffEntityDao
                .queryBuilder()
                .where(IMStaffEntityDao.Properties.Id.eq(item?.fav_content?.sender_id))
                .unique()
            setText(R.id.tv_send_name,imStaffEntity?.name)
            //收藏时间
            item?.create_dt?.let {
                setText(R.id.tv_collect_time,RongDateUtils.getConversationFormatDate(it,mContext))
            }
            //图片
            val imageView = getView<ImageView>(R.id.iv_image)
            // The image entity's content holds the thumbnail as Base64 and is decoded before any
            // network load is considered.
            val bytes = Base64Util.decode(
                JsonUtils.fromJson(
                    item?.fav_content?.content,
                    MessageImageEntity::class.java
                ).content
            )
            // Non-empty decoded bytes are shown directly as a bitmap; a null or zero-length result
            // falls through to loading fav_content.url instead.
            if (bytes != null && !bytes.isEmpty()) {
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                // CenterCrop is listed before RoundedCorners so the corners are rounded on the
                // already cropped image.
                Glide.with(mContext)
                    .load(bitmap)
                    .transforms(
                        CenterCrop(),
                        RoundedCorners(mContext.resources.getDimensionPixelOffset(R.dimen.dp_8))
                    )
                    .into(imageView)
            }else{
                Glide.with(mContext)
                    .load(item?.fav_content?.url)
                    .transforms(
                        CenterCrop(),
                        RoundedCorners(mContext.resources.getDimensionPixelOffset(R.dimen.dp_8))
                    )
                    .into(imageView)
            }
        }
    }

    private fun initFileCollection(viewHolder: BaseViewHolder?, item: CollectionSearchEntity.Result?) {
        viewHolder?.apply {
            //发送人
            val imStaffEntity = DataBaseManager.mDaoSession.imStaffEntityDao
                    .queryBuilder()
                    .where(IMStaffEntityDao.Properties.Id.eq(item?.fav_content?.sender_id))
                    .unique()
            setText(R.id.tv_send_name,imStaffEntity?.name)
            //收藏时间
            item?.create_dt?.let {
                setText(R.id.tv_collect_time,RongDateUtils.getConversationFormatDate(it,mContext))
            }
            //文件
            val fileEntity = JsonUtils.fromJson(
                item?.fav_content?.content,
                MessageFileEntity::class.java
            )
            //文件名
            setText(R.id.tv_file_name,fileEntity.name)
            //大小
            fileEntity.size?.let {
                // The size is formatted by DataCleanManager.getFormatSize; a null size leaves the
                // size view unchanged.
                setText(R.id.tv_file_size,DataCleanManager.getFormatSize(it))
            }
            //图片
            val imageView = getView<ImageView>(R.id.iv_image)
            // The icon is a resource id chosen from the file name's type, so Glide loads a
            // drawable resource rather than file content.
            val imageId = FileTypeUtils.fileTypeImageId(mContext,fileEntity.name)
            Glide.with(mContext)
                    .load(imageId)
                    .transforms(
                            CenterCrop(),
                            RoundedCorners(mContext.resources.getDimensionPixelOffset(R.dimen.dp_8))
                    )
                    .into(imageView)
        }
    }

    private fun initLbsCollection(viewHolder: BaseViewHolder?, item: CollectionSearchEntity.Result?) {
        viewHolder?.apply {
            //发送人
            val imStaffEntity = DataBaseManager.mDaoSession.imStaffEntityDao
                    .queryBuilder()
                    .where(IMStaffEntityDao.Properties.Id.eq(item?.fav_content?.sender_id))
                    .unique()
            setText(R.id.tv_send_name,imStaffEntity?.name)
            //收藏时间
            item?.create_dt?.let {
                setText(R.id.tv_collect_time,RongDateUtils.getConversationFormatDate(it,mContext))
            }
            //地址
            val fileEntity = JsonUtils.fromJson(
                item?.fav_content?.content,
                MessageLbsEntity::class.java
            )
            setText(R.id.tv_address,fileEntity.poi)
            //图片
            val imageView = getView<ImageView>(R.id.iv_image)
            // Unlike the image row, the location row has no url fallback; its thumbnail comes only
            // from the Base64 content.
            val bytes = Base64Util.decode(fileEntity.content)
            val bitmap = BitmapFactory.decodeByteArray(bytes,0,bytes.size)
            Glide.with(mContext)
                    .load(bitmap)
                    .transforms(
                            CenterCrop(),
                            RoundedCorners(mContext.resources.getDimensionPixelOffset(R.dimen.dp_8))
                    )
                    .into(imageView)
        }
    }

    /**
     * These codes are the values that items and the registered layouts are matched on, so any
     * change must agree with the item types the Result entries report.
     */
    companion object {
        val ITEM_TXT_MSG: Int = 1
        var ITEM_IMG_MSG: Int = 2
        var ITEM_FILE_MSG: Int = 3
        var ITEM_LBS_MSG: Int = 4
    }
}
