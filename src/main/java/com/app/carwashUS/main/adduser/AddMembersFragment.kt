/*
 * Lets the user add people to a subscription by phone number and shows the current members, with a
 * delete icon on each row in edit mode. A number is either typed or picked from the contacts app.
 * A picked number is stripped of formatting and split with libphonenumber into a country code for
 * the country spinner and a national number for the text field. Two presenters call back into this
 * screen: CountryPresenter drives the country spinner and the phone value, and AddMemberPresenter
 * drives the user header, the member list, progress and the add and delete requests. onCreate must
 * run first, because it creates membersAdapter and reads subscriptionId, and onViewCreated uses
 * both.
 */
package com.app.carwashUS.main.adduser

import com.app.util.extensions.hideKeyboard
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton

import com.app.carwashUS.base.BaseMvpFragment
import com.app.main.invite.CountriesAdapter
import com.app.util.PhoneFormat
import com.app.util.extensions.handle00
import com.app.util.extensions.setTransformationMethod
import com.app.util.extensions.setVisible
import com.circlek.R
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.hbb20.CCPCountry
import com.zalnetia.api.models.response.SubscriptionUser
import com.zalnetia.core.carwashUS.screens.main.AddMemberPresenter
import com.zalnetia.core.carwashUS.screens.main.AddMemberView
import com.zalnetia.core.db.model.User
import com.zalnetia.core.screens.invite.CountryPresenter
import com.zalnetia.core.screens.invite.CountryView
import com.zalnetia.core.utils.DebouncedOnClickListener
import com.zalnetia.core.utils.Utils
import com.zalnetia.translation.AppStrings

import moxy.presenter.InjectPresenter

/**
 * Implements both AddMemberView and CountryView, so each presenter calls the view methods below on
 * the same instance.
 */
class AddMembersFragment : BaseMvpFragment(), AddMemberView, CountryView {

    /**
     * Assigned by the bind() methods of the presenters binder; as a lateinit it must not be read
     * before that.
     */
    @InjectPresenter lateinit var presenterCountry: CountryPresenter
    @InjectPresenter lateinit var presenter: AddMemberPresenter

    override val menuRes: Int = R.menu.add_member_menu
    override val layoutId: Int = R.layout.fragment_add_member

    /**
     * Created in onCreate; DeleteMemberAction edits its items list directly when a member is
     * removed.
     */
    lateinit var membersAdapter: MembersAdapter
    /**
     * Stays null when there are no arguments or the key is missing; the same value goes to
     * loadSubscriptionUsers, addNewSubscriptionUser and deleteSubscriptionUser.
     */
    var subscriptionId: Int? = null

    /**
     * Read by MembersAdapter on every bind to decide whether the delete icons show.
     */
    var isInEditing = false

    // 2015 is the request code of the contact picker opened from ivOpenContacts
    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled picks and other request codes leave the phone field untouched.
        if (requestCode == 2015 && resultCode == Activity.RESULT_OK) {
            // The safe calls keep phoneNo null when nothing is extracted, and the replaces turn
            // "(555) 123-4567" into "5551234567".
            val phoneNo =
                Utils.extractPhoneNumber(requireContext(), data?.data)
                    ?.replace(" ", "")?.replace("-", "")?.replace("(", "")?.replace(")", "")
            val phoneNumber = PhoneNumberUtils.isGlobalPhoneNumber(phoneNo.handle00())
            if (phoneNumber) {
                val instance = PhoneNumberUtil.getInstance()
                try {
                    // With an empty default region, only numbers carrying an international prefix
                    // parse; "+14155550123" gives countryCode 1 and nationalNumber 4155550123,
                    // anything else throws.
                    val parse = instance.parse(phoneNo.handle00(), "")
                    // Passes the country code as a string, unlike the spinner listener, which
                    // passes a position; the presenter later updates the spinner through
                    // setCountryCode.
                    presenterCountry.onCountryCodeSelected(parse.countryCode.toString())
                    requireView().findViewById<EditText>(R.id.phoneNumber)
                        .setText(parse.nationalNumber.toString())
                } catch (e: NumberParseException) {
                    // An unparseable number falls back to spinner position 0 and keeps the
                    // stripped text as typed.
                    presenterCountry.onCodeSelected(0)
                    requireView().findViewById<EditText>(R.id.phoneNumber).setText(phoneNo)
                }
            } else {
                // Same fallback as a failed parse, for input that isGlobalPhoneNumber rejects.
                presenterCountry.onCodeSelected(0)
                requireView().findViewById<EditText>(R.id.phoneNumber).setText(phoneNo)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        membersAdapter = MembersAdapter(this)
        subscriptionId = if (arguments != null) {
            val bundle = requireArguments()
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = AddMembersFragmentArgs::class.java.classLoader
            val args = AddMembersFragmentArgs(
                if (bundle.containsKey("subscriptionId")) bundle.getInt("subscriptionId") else -1
            )
            // -1 means that no subscription id was passed
            if (args.subscriptionId != -1) args.subscriptionId else null
        } else {
            null
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Walks every menu item, because the edit item's title comes from AppStrings at runtime
        // and not from the menu resource.
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            if (item.itemId == R.id.edit_members) {
                item.title = AppStrings.myPageEdit
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.edit_members) {
            // The title flips between done and the edit label. notifyDataSetChanged rebinds all
            // rows so that onBindViewHolder checks ivDelete visibility again.
            isInEditing = !isInEditing
            if (isInEditing) {
                item.title = AppStrings.done
            } else {
                item.title = AppStrings.myPageEdit
            }
            membersAdapter.notifyDataSetChanged()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Posted to the view's queue so it runs after pending work. The hard cast means the host
        // must be AddMembersActivity, or a ClassCastException is thrown.
        view?.post {
            (activity as AppCompatActivity?)?.supportActionBar?.title = ""
            (activity as AddMembersActivity).apply {
                findViewById<ImageView>(R.id.toolbarLogo).setVisible(true)
                supportActionBar?.setDisplayShowTitleEnabled(false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.supportActionBar?.title = ""
        (activity as AddMembersActivity).apply {
            findViewById<ImageView>(R.id.toolbarLogo).setVisible(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }
        view.findViewById<TextView>(R.id.tvTitle).text = AppStrings.multiUserAddTitle
        view.findViewById<CircularProgressButton>(R.id.btnInvite).text = AppStrings.genericButtonAdd
        view.findViewById<EditText>(R.id.phoneNumber).hint = AppStrings.labelPhoneNumber
        view.findViewById<EditText>(R.id.phoneNumber)
            .addTextChangedListener(object : TextWatcher {

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                // Enables the button only for at least 7 non-blank-edged characters: " 5551234 "
                // trims to 7 and enables it, "55512" does not.
                override fun afterTextChanged(etable: Editable?) {
                    etable?.let {
                        view.findViewById<CircularProgressButton>(R.id.btnInvite).isEnabled =
                            it.trim().length >= 7
                    }
                }
            })
        view.findViewById<EditText>(R.id.phoneNumber).setTransformationMethod()
        view.findViewById<ImageView>(R.id.ivOpenContacts).setOnClickListener {
            // ACTION_PICK on the phone content URI lets the user choose a single phone entry; the
            // result comes back in onActivityResult with code 2015.
            val intent = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI).apply {
                type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
            }
            startActivityForResult(intent, 2015)
        }
        view.findViewById<CircularProgressButton>(R.id.btnInvite).setOnClickListener(object : DebouncedOnClickListener() {
            override fun onDebouncedClick(v: View?) {
                val phone = requireView().findViewById<EditText>(R.id.phoneNumber).text.toString().trim()
                // The phone is handed to CountryPresenter first and then read back from
                // presenterCountry.phone, so what is sent is whatever that presenter derives from
                // the text and the selected country.
                presenterCountry.onPhoneSelected(phone)
                // The trailing lambda only shows the confirmation dialog; when and whether it runs
                // is up to AddMemberPresenter.
                presenter.addNewSubscriptionUser(presenterCountry.phone, subscriptionId) {
                    AlertDialog.Builder(requireContext(), R.style.DefaultAlertDialogStyle)
                        .setMessage(AppStrings.memberAddedMessage)
                        .setTitle(AppStrings.memberAddedTitle)
                        .setPositiveButton(AppStrings.ok) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .create()
                        .show()
                }
                // The keyboard is hidden right after the request is issued, without waiting for
                // its result.
                hideKeyboard()
            }

        })
        // Presenters are started only after every listener is set, so their callbacks find a ready
        // view.
        presenterCountry.onViewCreated()
        presenter.getCurrentUser()
        presenter.loadSubscriptionUsers(subscriptionId)
    }

    override fun setCountryCode(id: Int) {
        // id is a spinner position, not a dialling code.
        requireView().findViewById<Spinner>(R.id.countryCodes).setSelection(id)
    }

    override fun showCountryCodes(countries: List<CCPCountry>) {
        requireView().findViewById<Spinner>(R.id.countryCodes).apply {
            // The adapter is set before the listener, and the listener forwards each selected
            // position to CountryPresenter.
            adapter = CountriesAdapter(
                requireContext(),
                countries
            )
        }
        requireView().findViewById<Spinner>(R.id.countryCodes)
            .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                presenterCountry.onCountryCodeSelected(position)
            }

        }
    }

    override fun showMembers(subscriptionUsers: List<SubscriptionUser>) {
        requireView().findViewById<RecyclerView>(R.id.rvMembers)
            .adapter = membersAdapter
        // Keeps a copy of the list, so removals made by DeleteMemberAction never touch the
        // presenter's list; the header shows only when there is at least one member.
        membersAdapter.items = ArrayList(subscriptionUsers)
        requireView().findViewById<TextView>(R.id.tvMembers)
            .text = AppStrings.multiUserAddMembers
        requireView().findViewById<TextView>(R.id.tvMembers)
            .isVisible = subscriptionUsers.isNotEmpty()
    }

    override fun showProgress(show: Boolean, message: String?) {
        (requireActivity() as AddMembersActivity).showProgress(
            show,
            AddMembersFragment::class.simpleName
        )
    }

    @SuppressLint("SetTextI18n")
    override fun showUserInfo(user: User) {
        requireView().findViewById<TextView>(R.id.tvYou).text = AppStrings.multiUserAddYou
        requireView().findViewById<TextView>(R.id.tvYourPhone)
            .text = PhoneFormat.toMsnPhoneFormat("+${user.phoneNumber}")
    }

    /**
     * Holds the fragment so it can read isInEditing and reach the presenter and subscriptionId
     * when deleting.
     */
    class MembersAdapter(val fragment: Fragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var items = ArrayList<SubscriptionUser>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_member, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val user = items[position]
            (holder as ViewHolder).apply {
                tvPhone.text = PhoneFormat.toMsnPhoneFormat("+${user.personalIdentifier}")
                // Rebinds the click listener on every bind, so a recycled row always deletes the
                // user it now shows.
                deleteMemberAction(ivDelete, user)
                // Uses invisible rather than gone, so rows keep the same layout in both modes.
                ivDelete.isInvisible = (fragment as? AddMembersFragment)?.isInEditing != true
                // Only the last row shows the full-width divider; with 3 items, positions 0 and 1
                // get the padded one and position 2 the plain one.
                dividerWithPadding.isVisible = position != itemCount - 1
                divider.isVisible = position == itemCount - 1
            }
        }

        private fun deleteMemberAction(ivDelete: ImageView, member: SubscriptionUser) {
            ivDelete.setOnClickListener {
                (fragment as AddMembersFragment).showProgress(true)
                // Progress is shown first; DeleteMemberAction removes the row and hides it again
                // once the server has deleted the member.
                fragment.presenter.deleteSubscriptionUser(member.id, fragment.subscriptionId, DeleteMemberAction(fragment, member))
            }
        }

        override fun getItemCount(): Int = items.size

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val tvPhone: TextView = view.findViewById(R.id.tvPhone)
            val ivDelete: ImageView = view.findViewById(R.id.ivDelete)
            val dividerWithPadding: FrameLayout = view.findViewById(R.id.dividerWithPadding)
            val divider: FrameLayout = view.findViewById(R.id.divider)
        }

    }

}
