/*
 * Shows local image file paths as thumbnails in a RecyclerView. Each remove button passes its
 * position to onClick, and updateData replaces the list and redraws every item.
 */
package id.co.dorratia.views.main.product_upload

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import id.co.dorratia.R
import java.io.File

class ProductPhotoAdapter(
    private var photoList : List<String>,
    var onClick: (position: Int)->Unit
) : RecyclerView.Adapter<PhotoProductViewHolder>(){

    private lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoProductViewHolder {
        // The context is saved here for image loading in onBindViewHolder.
        context = parent.context

        val view = LayoutInflater.from(context).inflate(R.layout.photo_product_item_layout, parent,false)
        return PhotoProductViewHolder(view)
    }

    override fun onBindViewHolder(holder: PhotoProductViewHolder, position: Int) {
        val path = photoList[position]
        val uri = Uri.fromFile(File(path))

        holder.photo.setImageURI(uri,context)

        holder.removePhoto.setOnClickListener {
            onClick(position)
        }
    }

    override fun getItemCount(): Int {
        return photoList.size
    }

    fun updateData(photoList: List<String>) {
        this.photoList = photoList
        notifyDataSetChanged()
    }
}
